package com.callalio.common.bean;

/**
 * The user returned by a login. relationKey is set when a third-party login still needs a phone
 * binding; challengeId when the login must pass a risk check first.
 */
public class LoginResponse {
    private long userId;
    private String username;
    private String phone;
    private String email;
    private String avatar;
    private boolean lock;
    private String schoolId;
    private String relationKey;
    private String challengeId;
    private UserInfoResponse.Assets assets;
    private UserInfoResponse.SignInfo signInfo;

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isLock() {
        return lock;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getRelationKey() {
        return relationKey;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public UserInfoResponse.Assets getAssets() {
        return assets;
    }

    public UserInfoResponse.SignInfo getSignInfo() {
        return signInfo;
    }
}
