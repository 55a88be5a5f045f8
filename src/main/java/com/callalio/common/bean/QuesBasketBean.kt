/*
 * Holds one question-basket entry, shown as either a header row or a question row depending on
 * isHeader; only quesTypeNo and isSelected can change after construction.
 */
package com.callalio.common.bean

import entity.ListItem
import java.io.Serializable

/**
 * 描述 : 试题篮Bean
 */
data class QuesBasketBean(
    val questionId: Int = 0,
    val from: String = "",
    val status: String = "",
    val addTime: String = "",
    val quesTypeId: Int = 0,
    val quesTypeName: String = "",
    val childNum: Int = 0,
    val quesDiff: Double = 0.0,
    var quesTypeNo: String = "",
    var isSelected: Boolean = false,
    override val isHeader: Boolean
) : Serializable, ListItem {
    override val itemType: Int
        get() {
            // Recomputed on each read: a header gives -99 and any other entry gives -100.
            return if (isHeader) {
                -99
            } else {
                -100
            }
        }
}
