/*
 * Student to add to a class; every field defaults to empty text.
 */
package com.callalio.common.bean

data class AddStudentRequestBean(
    val classId: String = "",
    val studentName: String = "",
    val studentNo: String = "",
)
