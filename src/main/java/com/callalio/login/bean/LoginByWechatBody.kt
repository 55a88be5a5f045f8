/*
 * Data holder wrapping the single code string this login body carries.
 */
package com.callalio.login.bean

data class LoginByWechatBody(
        val code: String
)
