/*
 * Holds a template type and phone number, both fixed once the constructor runs.
 */
package com.callalio.common.bean;

public final class SendSmsCodeBody {
    private final String templateType;
    private final String phone;

    public SendSmsCodeBody(String templateType, String phone) {
        this.templateType = templateType;
        this.phone = phone;
    }
}
