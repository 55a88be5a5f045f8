/*
 * Serializable tag record; only checked is mutable, the other fields stay fixed.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class DownloadTagsBean(
    val id: Int? = null,
    val tagName: String? = null,
    val sort: Int? = null,
    var checked: Boolean = false
) : Serializable
