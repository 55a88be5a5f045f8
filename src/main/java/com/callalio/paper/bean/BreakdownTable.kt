/*
 * Holds one record with a nested JsonContent, where every field is nullable and starts as null.
 */
package com.callalio.paper.bean

import java.io.Serializable

/**
 * Marked Serializable so instances can go through Java object serialization.
 */
data class BreakdownTable(
    val addTime: String? = null,
    val bankId: Int? = null,
    val detailSource: Int? = null,
    val id: Int? = null,
    val jsonContent: JsonContent? = null,
    val quesCount: Int? = null,
    val title: String? = null,
    val updateTime: String? = null,
    val userId: Long? = null,
    val userName: String? = null
) : Serializable
