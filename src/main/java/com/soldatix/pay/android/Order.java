/*
 * Holds the fields of one payment order, which is passed between activities as a Serializable
 * extra; CashierActivity reads it for the header, the app id and the chosen channel. It is a plain
 * bean: each getter and setter reads or writes one field with no checks. A new instance starts
 * with a one-day expiry and a creation timestamp.
 */
package com.soldatix.pay.android;

import java.io.Serializable;
import java.util.HashMap;

public class Order implements Serializable {

    private String orderNo;
    /**
     * Kept as text in hundredths of the currency unit; CashierActivity divides it by 100 for
     * display.
     */
    private String amount;
    private String subject;
    private String channel;

    /**
     * Declared as HashMap, which is Serializable, so these maps can be serialized with the order
     * as long as their values are Serializable too.
     */
    private HashMap<String, Object> app;

    private String clientIp;
    private String currency;
    private String description;
    private String body;
    private String extra;
    /**
     * Expiry in seconds: 24 * 60 * 60 = 86400, which is one day.
     */
    private long timeExpire = 24 * 60 * 60;//1 day
    /**
     * Milliseconds since the epoch, taken when the object is created rather than when it is sent;
     * setTimestamp can replace it.
     */
    private Long timestamp = System.currentTimeMillis();

    private HashMap<String, Object> extraMap;

    private HashMap<String, String> metadata;
    private String appId;
    private String sellerId;
    private String sign;
    private String signType;
    private String version;

    /**
     * Keeps only the expiry and timestamp defaults; every other field stays null.
     */
    public Order() {
    }

    /**
     * Fills only the five given fields; the rest stay null apart from the expiry and timestamp
     * defaults.
     */
    public Order(String appId, String orderNo, String amount, String subject, String description) {
        this.amount = amount;
        this.appId = appId;
        this.subject = subject;
        this.description = description;
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return this.amount;
    }

    public HashMap<String, Object> getApp() {
        return this.app;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getBody() {
        return this.body;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getClientIp() {
        return this.clientIp;
    }
    public String getCurrency() {
        return this.currency;
    }

    public String getDescription() {
        return this.description;
    }

    public String getExtra() {
        return this.extra;
    }

    public HashMap<String, Object> getExtraMap() {
        return extraMap;
    }

    public HashMap<String, String> getMetadata() {
        return this.metadata;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getSubject() {
        return this.subject;
    }

    public long getTimeExpire() {
        return this.timeExpire;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApp(HashMap<String, Object> app) {
        this.app = app;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * CashierActivity sets this from the selected row just before it posts the charge.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraMap(HashMap<String, Object> extraMap) {
        this.extraMap = extraMap;
    }

    public void setMetadata(HashMap<String, String> metadata) {
        this.metadata = metadata;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Takes seconds, the same unit as the one-day default.
     */
    public void setTimeExpire(long timeExpire) {
        this.timeExpire = timeExpire;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
