package com.callalio.login.bean

/**
 * @param phone    手机号
 * @param validateCode    验证码
 * @param terminal    终端，默认'app'
 */
data class LoginByPhoneBody(
        val phone: String,
        val validateCode: String,
        val terminal: String = "app"
)
