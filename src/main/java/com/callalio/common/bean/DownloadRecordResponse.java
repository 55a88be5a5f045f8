/*
 * A read-only holder for one page of download records. The outer object holds only the ListBean
 * rows. Each row exposes getters alone, except for its open flag, which is the one value callers
 * can change.
 */
package com.callalio.common.bean;

import java.util.List;

/**
 * One page of the user's download records. source is the paper id for PAPER records; open is the
 * list's expanded row.
 */
public class DownloadRecordResponse {
    /**
     * This class never assigns the field, so getList returns null until the field is populated
     * from outside.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private int quesCount;
        private String createTime;
        private String type;
        private String source;
        /**
         * open is the only field with a setter. It defaults to false, so every row starts
         * collapsed until setOpen(true) is called.
         */
        private boolean open;
        private String url;
        /**
         * parentId and the other int fields default to 0 when they are never set.
         */
        private int parentId;
        private String sfId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getQuesCount() {
            return quesCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getType() {
            return type;
        }

        public String getSource() {
            return source;
        }

        public String getUrl() {
            return url;
        }

        public int getParentId() {
            return parentId;
        }

        public String getSfId() {
            return sfId;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
