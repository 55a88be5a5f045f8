/*
 * Groups Question items under an id and name; every field has a default.
 */
package com.callalio.paper.bean

import com.callalio.common.bean.Question

data class DownloadDetailBean(
    val choice: Boolean = false,
    val id: Int = 0,
    val list: List<Question> = mutableListOf(),
    val name: String = "",
    val quesTypeNo: String = ""
)
