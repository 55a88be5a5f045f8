/*
 * Holds a student's id, name, studentNo and className as strings, each defaulting to empty.
 */
package com.callalio.common.bean

data class StudentBean(
    val id: String = "",
    val name: String = "",
    val studentNo: String = "",
    val className: String = ""
)
