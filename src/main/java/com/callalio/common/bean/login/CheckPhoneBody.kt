/*
 * Pairs a phone number with a relation key; both are required and non-null.
 */
package com.callalio.common.bean.login

data class CheckPhoneBody(val phone: String, val relationKey: String)
