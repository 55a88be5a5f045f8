/*
 * Carries the answer to a download check, which may come as top-level fields or nested in a
 * DataBean. The top-level shape has getters only and adds the free downloads left and a
 * ScoreDeduct block; the DataBean shape has setters but lacks those two. Prices, modes and counts
 * are all strings, so callers parse them as needed.
 */
package com.callalio.common.bean;

import com.callalio.common.http.bean.ResponseBase;

import java.util.ArrayList;

public class CheckDownloadResponse extends ResponseBase {

    /**
     * Set only when the reply uses the nested shape; otherwise null, so callers check it before
     * reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    // The check's answer as the server sends it: whether the download may go on and why not, the
    // price and how it is paid, the questions (and those to pay for), free downloads left and how
    // many points may pay part of it.
    private Boolean canDownload;
    private String info;
    private String originalPrice;
    private String payMode;
    private String payMoney;
    /**
     * Both id lists are returned as the stored instances, or null when the reply omits them.
     */
    private ArrayList<String> payQuesIds;
    private ArrayList<String> quesIds;
    private String surplusFreeDownloads;
    /**
     * Null when the reply has no such block.
     */
    private ScoreDeduct scoreDeduct;

    /**
     * Boolean.TRUE.equals turns both false and a missing value into false, so a reply without the
     * field reads as not allowed, and no unboxing of null can throw.
     */
    public boolean getCanDownload() {
        return Boolean.TRUE.equals(canDownload);
    }

    public String getInfo() {
        return info;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public ArrayList<String> getPayQuesIds() {
        return payQuesIds;
    }

    public ArrayList<String> getQuesIds() {
        return quesIds;
    }

    public String getSurplusFreeDownloads() {
        return surplusFreeDownloads;
    }

    public ScoreDeduct getScoreDeduct() {
        return scoreDeduct;
    }

    /** Points that may pay part of the price: whether they may, and the least and most used. */
    public static class ScoreDeduct {
        /**
         * available defaults to false when absent; min and max stay strings and may be null.
         */
        private boolean available;
        private String min;
        private String max;

        public boolean getAvailable() {
            return available;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }
    }

    public static class DataBean {
        private Boolean canDownload;
        private String info;
        private String originalPrice;
        private String payMode;
        private String payMoney;
        private ArrayList<String> payQuesIds;
        private ArrayList<String> quesIds;

        /**
         * Unlike the outer getCanDownload, this returns the boxed value, which is null when unset;
         * unboxing it in a condition would throw NullPointerException.
         */
        public Boolean getCanDownload() {
            return canDownload;
        }

        public String getInfo() {
            return info;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPayMode() {
            return payMode;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public ArrayList<String> getPayQuesIds() {
            return payQuesIds;
        }

        public ArrayList<String> getQuesIds() {
            return quesIds;
        }

        public void setCanDownload(Boolean canDownload) {
            this.canDownload = canDownload;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setPayQuesIds(ArrayList<String> payQuesIds) {
            this.payQuesIds = payQuesIds;
        }

        public void setQuesIds(ArrayList<String> quesIds) {
            this.quesIds = quesIds;
        }
    }
}
