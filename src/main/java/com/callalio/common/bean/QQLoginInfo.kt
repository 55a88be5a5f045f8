/*
 * Read-only openid and access_token strings, both empty unless the constructor receives values.
 */
package com.callalio.common.bean

data class QQLoginInfo(
    val openid: String = "",
    val access_token: String = ""
)
