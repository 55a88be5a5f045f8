/*
 * Holds a phone number and validation code; terminal defaults to "app" and schoolId defaults to
 * null.
 */
package com.callalio.common.bean.login

data class LoginByPhoneBody(
    val phone: String,
    val validateCode: String,
    val terminal: String = "app",
    val schoolId:String?=null
)
