/*
 * All three fields are nullable; isSaveAs defaults to false, the others to null.
 */
package com.callalio.common.bean

data class SavePaperBody(
    val paperName: String? = null,
    val folderId: Int? = null,
    val isSaveAs: Boolean? = false
)
