/*
 * Serializable resource record; only id is non-nullable, and every field has a default.
 */
package com.callalio.common.bean.kt

import java.io.Serializable

data class ResourceBean(
    val id: Int = 0,
    val quesCount: Int? = 0,
    val title: String? = "",
    val userBankCollectType: String? = ""
) :
    Serializable
