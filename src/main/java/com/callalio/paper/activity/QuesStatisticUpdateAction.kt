package com.callalio.paper.activity

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callalio.common.bean.Diff
import com.callalio.common.bean.QuesStatistic
import ui.paperinfo.HardTypeBean
import ui.paperinfo.PaperInfoPageBean

/**
 * 难度评价更新：更新列表中对应题目的难度
 */
internal class QuesStatisticUpdateAction(private val items: SnapshotStateList<PaperInfoPageBean>) :
    (QuesStatistic, HardTypeBean) -> Unit {
    override fun invoke(item: QuesStatistic, hardType: HardTypeBean) {
        // Matches the first item by quesNo. A result of -1 leaves the list unchanged.
        val comePosition = items.indexOfFirst { it.data?.quesNo == item.quesNo }
        if (comePosition > -1) {
            val statistic = items[comePosition].data!!
            val entity = items[comePosition]
            // A new item replaces the old one; type and title carry over and only diff changes.
            items[comePosition] = PaperInfoPageBean(
                entity.type,
                entity.title,
                statistic.copy(
                    diff = Diff(hardType.id, hardType.name)
                )
            )
        }
    }
}
