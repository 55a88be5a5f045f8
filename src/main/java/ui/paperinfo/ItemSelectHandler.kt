package ui.paperinfo

import com.callalio.common.bean.QuesStatistic

/**
 * Item-select callback for the difficulty dialog; passes [state]'s statistic and the chosen item to [onSelect].
 */
class ItemSelectHandler(
    private val onSelect: (statisticItem: QuesStatistic, item: HardTypeBean) -> Unit,
    private val state: StatisticEntry
) : (HardTypeBean) -> Unit {
    override fun invoke(item: HardTypeBean) {
        // statistic is read from state at selection time, not when the handler was built.
        onSelect(state.statistic, item)
    }
}
