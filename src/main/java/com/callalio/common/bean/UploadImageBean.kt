/*
 * Holds recognitionId, defaulting to 0, plus nullable status and fileId strings.
 */
package com.callalio.common.bean

data class UploadImageBean(
    val recognitionId: Int = 0,
    val status: String? = null,
    val fileId: String? = null
)
