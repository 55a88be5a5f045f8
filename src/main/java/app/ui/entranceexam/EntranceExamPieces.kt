@file:OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)

package app.ui.entranceexam

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.launch
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.main.bean.GaoKaoPageBean
import logging.QuestionBasketViewModel
import pipeline.FamousSchoolSource
import retrofit2.Call
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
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

// The compiled pieces' calls of suspending functions with their own continuation.

@Suppress("UNCHECKED_CAST")
private fun runSuspending(continuation: Continuation<*>, block: suspend () -> Unit): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** The region sheet opens. */
fun ModalBottomSheetState.OooO0o(continuation: Continuation<*>): Any? = runSuspending(continuation) { show() }

/** A list scrolls to the item at [index]. */
fun LazyListState.Companion.OooO0o(state: LazyListState, index: Int, continuation: Continuation<*>): Any? =
    runSuspending(continuation) { state.scrollToItem(index) }

/** The page row's chip tap: the list scrolls to the chip's page. */
class ScrollToItemTask(private val state: LazyListState, private val index: Int, completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        runSuspending(continuation as Continuation<*>) { state.scrollToItem(index) }
}

/** A choice's shown name (its placeholder, as the region row shows it). */
val FilterItemBean.filterName: String get() = placeholder

// The compiled tab, filter list and page row's own lambdas, under the names they are made by.

/** A year tab's tap: the pager scrolls (animated) to the tab's page. */
internal class FilterTabClickLambda(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val state: PagerState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        scope.launch { state.animateScrollToPage(index) }
    }
}

/** The page row follows the page list: the chip of the list's first visible page scrolls into view. */
@Suppress("UNUSED_PARAMETER")
class SyncRowScrollEffect(
    scope: kotlinx.coroutines.CoroutineScope,
    private val rowState: LazyListState,
    private val firstVisibleIndex: State<Int>,
    completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    override fun invoke(effectScope: Any?, continuation: Any?): Any? =
        runSuspending(continuation as Continuation<*>) { rowState.animateScrollToItem(firstVisibleIndex.value) }
}

/** The page list's rows (one PageItemContent a page). */
typealias PageColumnContent = PageListContent

/** The page row's content types: none (the rows are alike). */
internal typealias RowContentType = IndexedListLambda

internal typealias EntranceExamSingletons = ComposableSingletons

/** The tab indicator's content: the bar itself, with nothing in it. */
internal val ComposableSingletons.indicatorContent get() = entranceExamLambda
