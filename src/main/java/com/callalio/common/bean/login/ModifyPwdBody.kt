/*
 * Password is required; phone, validateCode and loginName are nullable but have no defaults, so
 * callers must pass each explicitly.
 */
package com.callalio.common.bean.login

data class ModifyPwdBody(
    val password: String,
    val phone: String?,
    val validateCode: String?,
    val loginName: String?
)
