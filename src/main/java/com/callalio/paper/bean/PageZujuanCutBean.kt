/*
 * Per-page record of angle, doc_index, page_id, width, height, orgWidth and orgHeight plus
 * SubjectList entries, defaulting to zero or empty.
 */
package com.callalio.paper.bean

data class PageZujuanCutBean(
    val angle: Int = 0,
    val doc_index: Int = 0,
    val height: Int = 0,
    val orgHeight: Int = 0,
    val orgWidth: Int = 0,
    val page_id: Int = 0,
    val width: Int = 0,
    val subject_list: List<SubjectList> = emptyList()
)
