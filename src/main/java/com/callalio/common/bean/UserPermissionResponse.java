package com.callalio.common.bean;

/**
 * The user's member group in one subject: id is the group (1 = free user), with its name, badge
 * icon, expiry and the download reminder text.
 */
public class UserPermissionResponse {
    private Integer id;
    private String name;
    private String icon;
    private String expireDate;
    private String activationReminder;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getActivationReminder() {
        return activationReminder;
    }
}
