/*
 * Immutable result record holding a success flag, a remark, and reply, bank and edu ids and names.
 */
package com.callalio.common.bean

/**
 * Every field has a non-null default (false, empty string or 0).
 */
data class DimensionalCodePublishBean(
        val result: Boolean = false,
        val remark: String = "",
        val replyId: Int = 0,
        val bankId: Int = 0,
        val bankName: String = "",
        val eduId: Int = 0,
        val eduName: String = ""
)
