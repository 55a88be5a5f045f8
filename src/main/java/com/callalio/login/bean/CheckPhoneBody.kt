package com.callalio.login.bean

/**
 * @param phone    手机号
 * @param relationKey    关联key
 */
data class CheckPhoneBody(
        val phone: String,
        val relationKey: String
)
