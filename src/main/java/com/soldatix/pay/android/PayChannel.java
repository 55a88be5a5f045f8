/*
 * Describes one payment channel in the cashier list, combining display fields with flags set by
 * the client and by the server. The checked and appDefault flags are kept equal by both of their
 * setters. The label getter and setter both read and write appLabel. enable starts true and is
 * changed later by CashierActivity.
 */
package com.soldatix.pay.android;

public class PayChannel {

    //client
    private String id;                  //后端接口传输的id，将其作为名称
    private String name;
    private String title;
    private String subtitle;
    private String label;
    private boolean checked;
    private boolean enable = true;      //是否可用，在客户端处理时决定

    //server
    private boolean appDefault;    //是否默认
    private boolean appEnable;     //是否可用
    private int appOrdinal;       //排序参数
    private String appLabel;

    /**
     * At this point appLabel and appDefault still hold their defaults, so label starts null and
     * checked starts false.
     */
    public PayChannel() {
        label = appLabel;

        checked = appDefault;
        enable = true;          //新条目是可用的
    }

    /**
     * Sets label and appLabel to the same text; id is left null and enable stays true.
     */
    public PayChannel(String name, String title, String subtitle, String label, boolean checked) {
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.appLabel = label;
        this.checked = checked;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public int getAppOrdinal() {
        return appOrdinal;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns appLabel, so the text shown in the list is whatever setAppLabel, setLabel or the
     * constructor last stored there.
     */
    public String getLabel() {
        return appLabel;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAppDefault() {
        return appDefault;
    }

    public boolean isAppEnable() {
        return appEnable;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAppDefault(boolean appDefault) {
        this.appDefault = appDefault;
        checked = appDefault;
    }

    public void setAppEnable(boolean appEnable) {
        this.appEnable = appEnable;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
        label = appLabel;
    }

    public void setAppOrdinal(int appOrdinal) {
        this.appOrdinal = appOrdinal;
    }

    /**
     * Also sets appDefault, so the server default flag follows the user's selection.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        appDefault = checked;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static int PAY_CHANNEL_BAIDU_PAY = 1;
}
