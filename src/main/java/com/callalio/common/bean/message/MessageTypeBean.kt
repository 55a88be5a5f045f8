package com.callalio.common.bean.message

/**
 * One message category; Serializable, so every field type must stay serializable.
 */
data class MessageTypeBean(
    val body: String,
    val catName: String,
    val containNew: Boolean,
    val id: Int,
    val sendTimestamp: String,
    val sortOrder: Int,
    val totalCount: Int,
    val unknownCount: Int,
): java.io.Serializable
