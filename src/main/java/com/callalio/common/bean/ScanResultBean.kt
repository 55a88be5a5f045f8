/*
 * Holds a recognitionId with status and description text, all non-null, defaulting to 0 and empty
 * strings.
 */
package com.callalio.common.bean

data class ScanResultBean(
    val recognitionId: Int = 0,
    val status: String = "",
    val description: String = ""
)
