/*
 * Acts as the click handler for a region chip: it marks only the clicked region selected and
 * empties the loaded papers. It then starts a page load in the view model's scope and
 * FilterSelectCoroutine with the sheet state in the given scope.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.entranceexam

import androidx.compose.material.ModalBottomSheetState
import androidx.lifecycle.viewModelScope
import com.callalio.common.bean.kt.FilterItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FilterItemSelectAction(
    val viewModel: FilterViewModel,
    val scope: CoroutineScope,
    val action: ModalBottomSheetState
) : (Int, FilterItemBean) -> Unit {
    override fun invoke(index: Int, item: FilterItemBean) {
        viewModel.getState.areaFilter.forEach { it.selected = false }
        // The item's id must be in areaFilter; a miss gives -1 and the indexed access throws.
        val selectIndex = viewModel.getState.areaFilter.indexOfFirst { it.id == item.id }
        viewModel.getState.areaFilter[selectIndex] =
            viewModel.getState.areaFilter[selectIndex].copy(selected = true)
        //获取试卷
        viewModel.getState.paperBeanList.clear()
        viewModel.viewModelScope.launch {
            LoadPageDataCoroutine(viewModel)
        }
        scope.launch {
            FilterSelectCoroutine(action)
        }

    }

}
