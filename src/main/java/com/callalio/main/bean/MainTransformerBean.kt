/*
 * Groups integer ids for a title and icon; only iconUrl can be reassigned.
 */
package com.callalio.main.bean

data class MainTransformerBean(
    val id: Int = 0,
    val titleResId: Int = 0,
    val iconBgDrawableId: Int = 0,
    val iconSrcId: Int = 0,
    var iconUrl: String? = null
)
