package com.callalio.login.bean

/**
 * @param newPhone    新手机号
 * @param validateCode    原手机号验证码
 * @param newValidateCode    新手机号验证码
 */
data class ModifyPhoneBody(
        val validateCode: String,
        val newPhone: String,
        val newValidateCode: String
)
