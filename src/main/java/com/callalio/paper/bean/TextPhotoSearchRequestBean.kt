/*
 * Pairs a subject ID with a keyword list that can still be added to after construction.
 */
package com.callalio.paper.bean

data class TextPhotoSearchRequestBean(
    val subjectId: String = "",
    val keywords: MutableList<String> = ArrayList()
)
