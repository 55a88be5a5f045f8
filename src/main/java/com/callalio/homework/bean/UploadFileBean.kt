package com.callalio.homework.bean

/**
 * What to clear before new answer sheets are uploaded: the scan record ids, comma-separated (none
 * by default).
 */
data class UploadFileBean(
    val ids: String = ""
)
