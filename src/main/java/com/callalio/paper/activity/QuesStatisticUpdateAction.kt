/*
 * Finds the entry in a tracked list whose statistic has the same quesNo as the given question. It
 * replaces that entry with a new item that keeps the type and title and holds a copy of the
 * statistic, with diff set from the chosen HardType's value and label.
 */
package com.callalio.paper.activity

import app.quesstat.HardType
import app.quesstat.QuesStatisticItem
import app.state.TrackedList
import com.callalio.common.bean.Diff
import com.callalio.common.bean.QuesStatistic

/**
 * 难度评价更新：更新列表中对应题目的难度
 */
internal class QuesStatisticUpdateAction(private val items: TrackedList<QuesStatisticItem>) :
    (QuesStatistic, HardType) -> Unit {
    override fun invoke(item: QuesStatistic, hardType: HardType) {
        // Only the first match is replaced. When nothing matches, indexOfFirst returns -1 and the
        // list stays as it is.
        val comePosition = items.indexOfFirst { it.statistic?.quesNo == item.quesNo }
        if (comePosition > -1) {
            val statistic = items[comePosition].statistic!!
            val entity = items[comePosition]
            items[comePosition] = QuesStatisticItem(
                entity.type,
                entity.title,
                statistic.copy(
                    diff = Diff(hardType.value, hardType.label)
                )
            )
        }
    }
}
