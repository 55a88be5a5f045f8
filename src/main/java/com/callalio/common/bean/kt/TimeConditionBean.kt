/*
 * Pairs a name with a value that may be null; equality compares both.
 */
package com.callalio.common.bean.kt

data class TimeConditionBean(val name: String, val value: String?)
