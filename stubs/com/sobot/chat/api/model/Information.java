// Stand-in for the Sobot customer-service SDK (com.sobot.chat), which no registry serves.
// Parameters of one chat session.
package com.sobot.chat.api.model;

public class Information {
    private String app_key;

    public void setApp_key(String appKey) {
        this.app_key = appKey;
    }

    public String getApp_key() {
        return app_key;
    }
}
