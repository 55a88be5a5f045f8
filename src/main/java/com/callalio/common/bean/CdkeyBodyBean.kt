/*
 * Pairs a cdkey string with the subject id it is sent for.
 */
package com.callalio.common.bean

data class CdkeyBodyBean(
    val subjectId: Int = 0,
    val cdkey: String = ""
)
