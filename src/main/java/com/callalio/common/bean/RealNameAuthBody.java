/*
 * Immutable holder for an ID card number, real name and validation code, fixed at construction and
 * read back through getters.
 */
package com.callalio.common.bean;

public final class RealNameAuthBody {
    private final String idCardNo;
    private final String realName;
    private final String validateCode;

    /**
     * Each argument is stored as given, so null or empty values pass through.
     */
    public RealNameAuthBody(String idCardNo, String realName, String validateCode) {
        this.idCardNo = idCardNo;
        this.realName = realName;
        this.validateCode = validateCode;
    }

    public final String getIdCardNo() {
        return this.idCardNo;
    }

    public final String getRealName() {
        return this.realName;
    }

    public final String getValidateCode() {
        return this.validateCode;
    }
}
