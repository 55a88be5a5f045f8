/*
 * Callback that writes a given FilterItemBean into the view model's selectedItem and its name into
 * selectedName.
 */
package ui.paperinfo

import com.callalio.common.bean.kt.FilterItemBean

internal class FilterItemSelectLambda(private val filterViewModel: PaperInfoHomeViewModel) :
    (FilterItemBean) -> Unit {
    override fun invoke(bean: FilterItemBean) {
        filterViewModel.state.selectedItem.value = bean
        filterViewModel.state.selectedName.value = bean.name
    }
}
