/*
 * Wraps one required code string in an immutable data class.
 */
package com.callalio.common.bean.login

data class LoginByWechatBody(val code: String)
