/*
 * Carries optional homework list filters; filters default to null, and paging defaults to page 1,
 * size 10.
 */
package com.callalio.main.bean

data class HomeworkListRequestBean(
    val subjectId: String? = null,
    val publishTime: String? = null,
    val classId: String? = null,
    val classIds: List<String>? = null,
    val scanStatus: String? = null,
    val pageNo: Int? = 1,
    val pageSize: Int? = 10
) {
    /**
     * String constants for scanStatus.
     */
    companion object {
        const val SCANED = "SCANED"
        const val UNSCAN = "UNSCAN"
    }
}
