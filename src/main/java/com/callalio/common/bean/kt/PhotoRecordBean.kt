/*
 * Photo record with defaults for every field; showDate stays null until assigned.
 */
package com.callalio.common.bean.kt

data class PhotoRecordBean(
    val id: String = "",
    val imgUrl: String = "",
    var createTime: String = "",
    var showDate: Boolean? = null,
)
