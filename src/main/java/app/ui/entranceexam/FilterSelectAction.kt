/*
 * Click callback that passes its stored index and filter item to onSelect when invoked.
 */
package app.ui.entranceexam

import com.callalio.common.bean.kt.FilterItemBean

class FilterSelectAction(
    private val onSelect: (Int, FilterItemBean) -> Unit,
    private val index: Int,
    private val bean: FilterItemBean,
) : () -> Unit {
    override fun invoke() {
        onSelect(index, bean)
    }
}
