/*
 * Plain data holder for a version response: it extends ResponseBase and nests DataBean, whose ten
 * fields are read and written only through matching getters and setters, with no checks or derived
 * values. A DataBean left unset keeps the Java defaults: 0 for the ints, 0.0 for packageSize,
 * false for versionForce and null for the strings.
 */
package com.callalio.common.http.bean;

public class CheckVersion extends ResponseBase {

    /**
     * Null until setData runs, so readers have to check getData() before using it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The field name starts with a capital while its accessors are getId and setId, so mapping
         * by field name sees "Id" while bean-style accessor mapping sees "id".
         */
        private int Id;
        private int productCode;
        /**
         * Held as text rather than a number, so ordering two versions takes parsing rather than a
         * numeric compare.
         */
        private String versionCode;
        private String versionPath;
        private String versionInfo;
        private boolean versionForce;
        private double packageSize;
        private String versionTime;
        private int versionType;
        private int protocolUpdates;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getProductCode() {
            return productCode;
        }

        public void setProductCode(int productCode) {
            this.productCode = productCode;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionPath() {
            return versionPath;
        }

        public void setVersionPath(String versionPath) {
            this.versionPath = versionPath;
        }

        public String getVersionInfo() {
            return versionInfo;
        }

        public void setVersionInfo(String versionInfo) {
            this.versionInfo = versionInfo;
        }

        /**
         * The boolean getter uses the is prefix, so bean-style accessor mapping names this
         * property versionForce.
         */
        public boolean isVersionForce() {
            return versionForce;
        }

        public void setVersionForce(boolean versionForce) {
            this.versionForce = versionForce;
        }

        public double getPackageSize() {
            return packageSize;
        }

        public void setPackageSize(double packageSize) {
            this.packageSize = packageSize;
        }

        public String getVersionTime() {
            return versionTime;
        }

        public void setVersionTime(String versionTime) {
            this.versionTime = versionTime;
        }

        public int getVersionType() {
            return versionType;
        }

        public void setVersionType(int versionType) {
            this.versionType = versionType;
        }

        public int getProtocolUpdates() {
            return protocolUpdates;
        }

        public void setProtocolUpdates(int protocolUpdates) {
            this.protocolUpdates = protocolUpdates;
        }
    }
}
