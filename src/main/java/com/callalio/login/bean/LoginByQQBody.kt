package com.callalio.login.bean

/**
 * @param openId QQ openId
 * @param accessToken QQ accessToken
 */
data class LoginByQQBody(
        val openId: String,
        val accessToken: String
)
