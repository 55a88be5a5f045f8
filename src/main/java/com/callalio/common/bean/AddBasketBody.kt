/*
 * Body carrying an ids string and an optional, null-by-default groupType.
 */
package com.callalio.common.bean

data class AddBasketBody(
    val ids: String,
    val groupType: String? = null
)
