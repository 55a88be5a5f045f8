/*
 * Holds a validation code, plus a new phone and a separate validation code for it.
 */
package com.callalio.common.bean.login

data class ModifyPhoneBody(val validateCode: String, val newPhone: String, val newValidateCode: String)
