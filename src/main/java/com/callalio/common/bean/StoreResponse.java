package com.callalio.common.bean;

import java.util.List;

/**
 * The stored-value packages on sale. In each package amount is the value bought and price what it
 * costs; labels are the tags shown at its top or bottom.
 */
public class StoreResponse {
    private List<StoreBean> store;

    public List<StoreBean> getStore() {
        return store;
    }

    public static class StoreBean {
        private int amount;
        private String price;
        private String originalPrice;
        private String fixedActiveRemark;
        private boolean selected;
        private List<LabelBean> labels;

        public int getAmount() {
            return amount;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getFixedActiveRemark() {
            return fixedActiveRemark;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<LabelBean> getLabels() {
            return labels;
        }
    }

    public static class LabelBean {
        private String position;
        private String val;
        private Integer type;

        public String getPosition() {
            return position;
        }

        public String getVal() {
            return val;
        }

        public Integer getType() {
            return type;
        }
    }
}
