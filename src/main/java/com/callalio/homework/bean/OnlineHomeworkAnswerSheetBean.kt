package com.callalio.homework.bean

import java.io.Serializable

import com.chad.library.adapter.base.entity.SectionEntity as SectionItem

/**
 * Only isHeader lacks a default, so every construction must state it.
 */
data class OnlineHomeworkAnswerSheetBean(
    val replyDetailId: Int = 0,
    val quesNumber: Int = 0,
    var correctResult: String = "",
    val name: String = "",
    override val isHeader: Boolean,
) : Serializable,SectionItem {
    override val itemType: Int
        get() = super.itemType

}
