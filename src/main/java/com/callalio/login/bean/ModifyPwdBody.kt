package com.callalio.login.bean

/**
 * @param phone   手机号
 * @param validateCode    验证码
 * @param password    密码
 */
data class ModifyPwdBody(
        val password: String,
        val phone: String,
        val validateCode: String
)
