package com.callalio.homework.bean

import java.io.Serializable

import entity.SectionItem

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

    /** The marking page's names: a type's heading row, or a question's row (reply detail id, number, mark). */
    constructor(quesTypeStr: String = "", isQuesType: Boolean, questionId: Int = 0, questionIndex: Int = 0, questionState: String = "") :
        this(questionId, questionIndex, questionState, quesTypeStr, isQuesType)

}
