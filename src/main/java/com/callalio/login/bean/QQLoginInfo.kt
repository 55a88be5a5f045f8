/*
 * Holds openid and access_token in snake_case, unlike LoginByQQBody's camelCase fields.
 */
package com.callalio.login.bean

data class QQLoginInfo(
        val openid: String,
        val access_token: String
)
