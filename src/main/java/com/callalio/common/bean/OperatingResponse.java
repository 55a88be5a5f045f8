package com.callalio.common.bean;

/**
 * An operating slot (splash image, member banner, ...) for one scene: value is the image, url the
 * link it opens.
 */
public class OperatingResponse {
    private boolean enable;
    private String value;
    private String url;
    private AdditionalBean additional;

    public boolean isEnable() {
        return enable;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public AdditionalBean getAdditional() {
        return additional;
    }

    public static class AdditionalBean {
        private int displayTime;

        public int getDisplayTime() {
            return displayTime;
        }
    }
}
