/*
 * Holds a new password, the old password and a login name together.
 */
package com.callalio.login.bean

data class EnhancePwdBody(
    val password: String,
    val originalPassword: String,
    val loginName: String
)
