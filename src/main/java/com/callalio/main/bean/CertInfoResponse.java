/*
 * Certificate details with getters only; fields start as empty strings rather than null until
 * filled.
 */
package com.callalio.main.bean;

public class CertInfoResponse {

  private String pubKey = "";

  private String path = "";

  private String expiredAt = "";

  private String domain = "";

  public String getDomain() {
    return domain;
  }

  public String getExpiredAt() {
    return expiredAt;
  }

  public String getPath() {
    return path;
  }

  public String getPubKey() {
    return pubKey;
  }
}
