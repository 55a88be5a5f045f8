/*
 * Holds three lists of MemberBean records, plus, enjoy and uenjoy, each starting as an empty
 * ArrayList and replaced whole by its setter. Every MemberBean carries display strings, two boxed
 * flags, a list of LabelBean entries and one ScoreDeductBean, all given non-null defaults at
 * construction. The whole object graph implements Serializable. MemberBean also implements the
 * adapter library's MultiItemEntity, so the records can be given to a multi-type list adapter.
 */
package com.callalio.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MemberResponse implements Serializable {

    /**
     * Getters return these list objects themselves rather than copies, so a caller that adds or
     * removes items changes this response. Setters store the reference they are passed, null
     * included.
     */
    private List<MemberBean> plus = new ArrayList<>();
    private List<MemberBean> enjoy = new ArrayList<>();
    private List<MemberBean> uenjoy = new ArrayList<>();

    public List<MemberBean> getEnjoy() {
        return enjoy;
    }

    public List<MemberBean> getPlus() {
        return plus;
    }

    public List<MemberBean> getUenjoy() {
        return uenjoy;
    }

    public void setEnjoy(List<MemberBean> enjoy) {
        this.enjoy = enjoy;
    }

    public void setPlus(List<MemberBean> plus) {
        this.plus = plus;
    }

    public void setUenjoy(List<MemberBean> uenjoy) {
        this.uenjoy = uenjoy;
    }

    /**
     * Serializing a MemberBean also serializes its labels list and its scoreDeduct object, so
     * whatever a setter stores there must be serializable too; the default ArrayList and the
     * nested beans are.
     */
    public static class MemberBean implements Serializable,MultiItemEntity {

        private Integer id = 0;
        private String month = "";
        private String desc = "";
        private String price = "";
        private String originalPrice = "";
        /**
         * selected and visible are boxed Booleans. They default to false and true, but a setter
         * can store null, and unboxing that null throws NullPointerException.
         */
        private Boolean selected = false;
        private Boolean visible = true;
        private List<LabelBean> labels = new ArrayList<>();
        private ScoreDeductBean scoreDeduct = new ScoreDeductBean();

        public String getDesc() {
            return desc;
        }

        public Integer getId() {
            return id;
        }

        /**
         * Always 0, so every MemberBean reports the same item type to a multi-type adapter,
         * whatever its fields hold.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        public List<LabelBean> getLabels() {
            return labels;
        }

        public String getMonth() {
            return month;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public ScoreDeductBean getScoreDeduct() {
            return scoreDeduct;
        }

        public Boolean getSelected() {
            return selected;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLabels(List<LabelBean> labels) {
            this.labels = labels;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setScoreDeduct(ScoreDeductBean scoreDeduct) {
            this.scoreDeduct = scoreDeduct;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }

        /**
         * Each label stores type, position and val exactly as given, defaulting to 0 and empty
         * strings; no method here interprets them.
         */
        public static class LabelBean implements Serializable {

            private Integer type = 0;
            private String position = "";
            private String val = "";

            public String getPosition() {
                return position;
            }

            public Integer getType() {
                return type;
            }

            public String getVal() {
                return val;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setVal(String val) {
                this.val = val;
            }

        }

        /**
         * available, max and min are stored exactly as set. The class does not relate max to min
         * or tie either of them to available.
         */
        public static class ScoreDeductBean implements Serializable {

            private Boolean available = false;
            private Integer max = 0;
            private Integer min = 0;

            public Boolean getAvailable() {
                return available;
            }

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public void setAvailable(Boolean available) {
                this.available = available;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }
        }
    }
}
