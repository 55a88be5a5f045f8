/*
 * Holds a refreshed auth token and its expiry, with getters only.
 */
package com.callalio.main.bean;

public class RefreshTokenResponse {

  private String authToken = "";

  private String expiredAt = "";

  public String getAuthToken() {
    return authToken;
  }

  public String getExpiredAt() {
    return expiredAt;
  }
}
