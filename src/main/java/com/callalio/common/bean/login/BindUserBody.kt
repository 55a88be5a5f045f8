/*
 * Holds a phone number, validation code and relation key together, all three required and
 * non-null.
 */
package com.callalio.common.bean.login

data class BindUserBody(val phone: String, val validateCode: String, val relationKey: String)
