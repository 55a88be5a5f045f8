@file:OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)

package app.ui.entranceexam

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.main.bean.GaoKaoPageBean
import logging.QuestionBasketViewModel
import pipeline.FamousSchoolSource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The entrance-exam home's names for its view model's state and actions, as its pieces call them.

typealias EntranceExamState = EntranceExamStatus

typealias EntranceExamViewModel = FilterViewModel

/** The exam shown: 0 中考, 1 高考. */
val EntranceExamStatus.selectedIndex: MutableState<Int> get() = entranceType

/** The regions to choose from. */
val EntranceExamStatus.filterItems: MutableList<FilterItemBean> get() = areaFilter

/** The years, one tab each. */
val EntranceExamStatus.tabs: MutableList<FilterItemBean> get() = yearFilter

/** A message to show once. */
val EntranceExamStatus.toastMessage: MutableState<String> get() = dataError

/** The papers by year. */
val EntranceExamStatus.pageMap: MutableMap<String, MutableList<GaoKaoPageBean>> get() = paperBeanList

/** Loads the chosen year's papers (loadPageData). */
suspend fun LoadPageDataCoroutine(viewModel: FilterViewModel) = viewModel.loadPageData()

/** The region sheet opens. */
suspend fun LaunchFilterCoroutine(sheet: ModalBottomSheetState) = sheet.show()

/** The region sheet opens (the region row's tap). */
suspend fun FamousSchoolSource.load() = show()

/** The year page shown. */
fun QuestionBasketViewModel.currentCount() = currentPage

/** Scrolls to the year page, animated. */
suspend fun QuestionBasketViewModel.animateCount(page: Int, pageOffsetFraction: Float) = animateScrollToPage(page, pageOffsetFraction)

/** Shows the year page at once. */
suspend fun QuestionBasketViewModel.updateIndex(page: Int) = scrollToPage(page)

/** The region sheet closes once a region is chosen. */
suspend fun FilterSelectCoroutine(sheet: ModalBottomSheetState) = sheet.hide()

/** The sheet's state, hidden or fully open (material 1.0 has no half-expanded switch: a sheet of 80% height opens fully). */
@Composable
fun rememberModalBottomSheetState(initialValue: ModalBottomSheetValue, skipHalfExpanded: Boolean) =
    androidx.compose.material.rememberModalBottomSheetState(initialValue)

/** The region's papers of the exam shown, kept under the chosen year's tab; a failure is shown as a message. */
class ExamPageObserver(private val viewModel: FilterViewModel) : Callback<RetrofitBaseBean<List<GaoKaoPageBean>>> {
    override fun onResponse(call: Call<RetrofitBaseBean<List<GaoKaoPageBean>>>, response: Response<RetrofitBaseBean<List<GaoKaoPageBean>>>) {
        val pages = response.body()?.data
        if (pages == null) {
            viewModel.state.toastMessage.value = response.body()?.msg ?: "数据错误"
            return
        }
        val year = viewModel.state.tabs.firstOrNull { it.selected } ?: viewModel.state.tabs.firstOrNull() ?: return
        viewModel.state.pageMap[year.placeholder] = pages.toMutableList()
    }

    override fun onFailure(call: Call<RetrofitBaseBean<List<GaoKaoPageBean>>>, t: Throwable) {
        viewModel.state.toastMessage.value = t.message ?: ""
    }
}
