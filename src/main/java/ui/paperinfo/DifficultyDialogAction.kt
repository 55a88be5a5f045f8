/*
 * Click handler that marks the current difficulty among the shared items and then shows them in a
 * bottom dialog; the chosen item goes through ItemSelectHandler to onSelect with the entry's
 * statistic.
 */
package ui.paperinfo

import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.QuesStatistic
import app.ui.click.FilterChooseDialog

/**
 * Marks the item matching [statistic]'s difficulty as selected and opens a [FilterChooseDialog].
 */
class DifficultyDialogAction(
    private val items: List<HardTypeBean>,
    private val statistic: QuesStatistic,
    private val onSelect: (statisticItem: QuesStatistic, item: HardTypeBean) -> Unit,
    private val state: StatisticEntry
) : () -> Unit {
    override fun invoke() {
        // Flags are set in place on the shared list, which clears any earlier selection.
        items.forEach { item ->
            item.selected = item.id == statistic.diff.id
        }
        BottomDialog.show(
            FilterChooseDialog(
                title = "试题难度",
                data = items,
                chooseCallback = ItemSelectHandler(onSelect, state)
            )
        )
    }
}
