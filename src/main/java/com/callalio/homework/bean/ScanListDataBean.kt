/*
 * Scan record for one student with score, creation time, status, description and image URL; every
 * field defaults to zero or empty.
 */
package com.callalio.homework.bean

data class ScanListDataBean(
    val scanRecordId: Int = 0,
    val name: String = "",
    val studentNo: String = "",
    val studentId: String = "",
    val gainScore: Int = 0,
    val createTime: String = "",
    val status: String = "",
    val description: String = "",
    val imgUrl: String = ""
)
