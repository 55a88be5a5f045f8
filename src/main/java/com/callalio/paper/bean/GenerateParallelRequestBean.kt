/*
 * Three string fields defaulting to empty; this bean does not implement Serializable.
 */
package com.callalio.paper.bean

data class GenerateParallelRequestBean(
    val subjectId: String = "",
    val source: String = "",
    val type: String = ""
)
