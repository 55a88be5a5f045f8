/*
 * Immutable student record with number, id and name; every field has a default, so it can be built
 * with no arguments.
 */
package com.callalio.common.bean.kt

data class WrongStudent(val studentNo: String = "", val id: String = "", val name: String = "")
