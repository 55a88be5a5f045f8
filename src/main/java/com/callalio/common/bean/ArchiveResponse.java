/*
 * Holds one archive list reply, whose rows arrive either at the top level in list or nested in
 * data with count, total and finished alongside. The top-level row type subclasses the nested one
 * without adding members, so a top-level row can be used wherever a DataBean.ListBean is expected,
 * but not the reverse.
 */
package com.callalio.common.bean;

import com.callalio.common.http.bean.ResponseBase;

import java.util.List;

public class ArchiveResponse extends ResponseBase {

    private DataBean data;
    /**
     * Has no setter, so it is filled only by field access, such as when the reply is parsed; it
     * stays null when the reply puts its rows under data.
     */
    private List<ListBean> list;

    /** The page's rows when the reply holds them at its top, as the archive list reads them. */
    public List<ListBean> getList() {
        return list;
    }

    /** A row of the archive list. */
    public static class ListBean extends DataBean.ListBean {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Values are kept exactly as received; count, total and finished are not derived from list or
     * checked against it.
     */
    public static class DataBean {
        private int count;
        private boolean finished;
        private List<ListBean> list;
        private int total;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public boolean isFinished() {
            return finished;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Ints default to 0 and strings to null for any value the reply leaves out.
         */
        public static class ListBean {

            private int existAudio;
            private int id;
            private String name;
            private int quesCount;
            private String time;

            public int getExistAudio() {
                return existAudio;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getQuesCount() {
                return quesCount;
            }

            public String getTime() {
                return time;
            }

            public void setExistAudio(int existAudio) {
                this.existAudio = existAudio;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setQuesCount(int quesCount) {
                this.quesCount = quesCount;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }

}
