package com.callalio.login.bean

/**
 * @param userName    用户名
 * @param password    密码
 * @param terminal    终端，默认'app'
 */
data class LoginByUserNameBody(
        val userName: String,
        val password: String,
        val terminal: String = "app"
)
