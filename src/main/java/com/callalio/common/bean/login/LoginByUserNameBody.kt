/*
 * Holds a username and password; terminal falls back to "app" when not passed.
 */
package com.callalio.common.bean.login

data class LoginByUserNameBody(val userName: String, val password: String, val terminal: String = "app")
