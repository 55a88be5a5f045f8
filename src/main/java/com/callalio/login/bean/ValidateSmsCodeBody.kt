package com.callalio.login.bean

/**
 * @param phone    手机号
 * @param validateCode    验证码
 */
data class ValidateSmsCodeBody(
        val phone: String,
        val validateCode: String
)
