/*
 * Fills the view model's area filter from the repository flow. Each non-null data emission
 * replaces state.areaItems, then sets the selected area to the item whose id equals selectedId;
 * when selectedId is null or empty, it uses the first item flagged selected instead.
 */
package ui.paperinfo

import com.callalio.common.bean.kt.FilterItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class LoadAreaFilterCoroutine(private val viewModel: PaperInfoHomeViewModel,
                              private val selectedId:String?): suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        //app地域筛选项接口
        viewModel.apply {
            // The empty catch stops collection quietly on error, so the existing list and
            // selection stay unchanged.
            repository.LoadAppFilterArea().catch {  }.collect {
                val value = it.data
                if (value == null) return@collect
                val items = value as List<FilterItemBean>
                state.areaItems.clear()
                state.areaItems.addAll(items)
                if (selectedId.isNullOrEmpty()){
                    state.selectedArea.value = items.firstOrNull { it.selected }
                }else {
                    // With no matching id, the selection becomes null.
                    state.selectedArea.value = items.firstOrNull { it.id == selectedId }
                }
            }
        }
    }
}
