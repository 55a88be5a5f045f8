package com.callalio.common.bean;

import com.callalio.common.http.bean.ResponseBase;

/**
 * The user's member group in one subject: id is the group (1 = free user), with its name, badge
 * icon, expiry and the download reminder text.
 */
public class UserPermissionResponse extends ResponseBase {
    /** The group itself, when the reply is read whole (PermissionApi). */
    private UserPermissionResponse data;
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

    public UserPermissionResponse getData() {
        return data;
    }
}
