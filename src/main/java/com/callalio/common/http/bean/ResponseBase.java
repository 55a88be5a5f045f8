package com.callalio.common.http.bean;

/**
 * Envelope fields of a reply parsed as a whole: code ("0" on success) and msg. Subclasses add
 * their data.
 */
public class ResponseBase {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
