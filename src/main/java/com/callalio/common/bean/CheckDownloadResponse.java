package com.callalio.common.bean;

import com.callalio.common.http.bean.ResponseBase;

import java.util.ArrayList;

public class CheckDownloadResponse extends ResponseBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A boxed Boolean, so besides true and false it can be null. Unboxing a null into a
         * boolean throws NullPointerException.
         */
        private Boolean canDownload;
        private String info;
        /**
         * originalPrice, payMode and payMoney stay strings and are never parsed as numbers here.
         */
        private String originalPrice;
        private String payMode;
        private String payMoney;
        /**
         * Both ID lists hold string IDs and are null until set.
         */
        private ArrayList<String> payQuesIds;
        private ArrayList<String> quesIds;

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
