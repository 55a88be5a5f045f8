/*
 * Carries a refreshed auth token and its expiry text, both read-only and defaulting to empty
 * strings.
 */
package com.callalio.common.bean;

/**
 *     desc   : 获取刷新Token
 *
 */

public class RefreshTokenResponse {

    private String authToken="";
    private String expiredAt="";

    public String getAuthToken() {
        return authToken;
    }


    public String getExpiredAt() {
        return expiredAt;
    }

}
