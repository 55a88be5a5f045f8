package com.callalio.login.bean

/**
 * @param phone    手机号
 * @param validateCode    验证码
 * @param relationKey    关联key
 */
data class BindUserBody(
        val phone: String,
        val validateCode: String,
        val relationKey: String
)
