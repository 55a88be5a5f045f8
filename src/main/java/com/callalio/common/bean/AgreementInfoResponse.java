package com.callalio.common.bean;

import com.callalio.common.http.bean.ResponseBase;

/**
 * The agreements' version as the agreement reply's data carries it. Parsed as a whole reply, the
 * payload sits in a single DataBean instead; the data field is null until setData is called, so
 * callers check it before reading.
 */
public class AgreementInfoResponse extends ResponseBase{

    private int version;
    private DataBean data;

    public int getVersion() {
        return version;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ListBean list;
        /**
         * An int, so it reads as 0 when never set. A missing version and a version of 0 look the
         * same.
         */
        private int version;

        public ListBean getList() {
            return list;
        }

        public int getVersion() {
            return version;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * The four strings have no default and are not checked, so each may be null.
         */
        public static class ListBean {

            private String cancel;
            private String member;
            private String privacy;
            private String user;

            public String getCancel() {
                return cancel;
            }

            public String getMember() {
                return member;
            }

            public String getPrivacy() {
                return privacy;
            }

            public String getUser() {
                return user;
            }

            public void setCancel(String cancel) {
                this.cancel = cancel;
            }

            public void setMember(String member) {
                this.member = member;
            }

            public void setPrivacy(String privacy) {
                this.privacy = privacy;
            }

            public void setUser(String user) {
                this.user = user;
            }
        }
    }
}
