package com.callalio.common.bean.login

/**
 * 请求 验证验证码 的请求
 */
data class ValidateSmsCodeBody(val phone: String, val validateCode: String)
