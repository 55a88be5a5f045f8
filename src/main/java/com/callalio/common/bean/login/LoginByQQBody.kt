/*
 * Holds an openId and access token pair, both required and non-null.
 */
package com.callalio.common.bean.login

data class LoginByQQBody(val openId: String, val accessToken: String)
