/*
 * Composes the filter panel: a toolbar showing the selected area, a scrollable tab row tied to a
 * two-page horizontal pager, and an error overlay. The toolbar action, back handler and launched
 * effect all work on the same bottom sheet state, and they coordinate through the constructor's
 * expandIndex and the view model's filterExpandIndex. Each pager page is drawn by FilterPagerPage,
 * which receives both list states and both paging-item holders. The companion offers static
 * helpers to read and write an expand-index state.
 */
package teldetix.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.paging.compose.LazyPagingItems
import app.homework.listeners.ActionClickListener
import app.compose.CommonToolbarView
import app.ui.ErrorLayout
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.kt.FamousSchoolBean
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * The paging items are passed as Ref.ObjectRef holders, so pages read whichever LazyPagingItems
 * the holder's element currently points to.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
internal class FilterPanelContent(
    private val viewModel: TeldeTixHomeViewModel,
    private val schoolSource: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val expandIndex: MutableState<Int>,
    private val pagerState: PagerState,
    private val schoolState: Ref.ObjectRef<LazyPagingItems<FamousSchoolBean>>,
    private val paperDetailState: Ref.ObjectRef<LazyPagingItems<PaperDetailResponse>>
) {
    @Composable
    operator fun invoke() {
        Column {
            // This is the view model's index, separate from the constructor's expandIndex; a value
            // of -1 or lower counts as collapsed for the back handler.
            val filterExpandIndex = viewModel.filterStatus.filterExpandIndex
            // The status part is shown only while not loading, and it falls back to an empty label
            // when no area is selected.
            CommonToolbarView(
                title = "名校卷",
                statusIconAction = ActionClickListener(viewModel, scope, expandIndex, schoolSource),
                toolBarIcon = R.drawable.houjiantou,
                status = !viewModel.filterStatus.isLoading.value,
                statusContent = viewModel.filterStatus.selectedArea.value?.name ?: "",
                contentColor = 2131099786
            )
            // Back closes the filter panel or the bottom sheet while either is open
            BackHandler(
                filterExpandIndex.value > -1 || schoolSource.currentValue != ModalBottomSheetValue.Hidden,
                HiddenStatusAction(schoolSource, scope, filterExpandIndex)
            )
            // Compose restarts this effect whenever a key changes, for example when the sheet
            // moves between Hidden and a shown state.
            LaunchedEffect(
                schoolSource.currentValue,
                AreaFilterCoroutine(
                    schoolSource,
                    viewModel,
                    expandIndex,
                    filterExpandIndex
                )
            )
            // The tab row's own selected index stays at 0; the indicator and the tabs get
            // pagerState and scope instead.
            ScrollableTabRow(
                selectedTabIndex = 0,
                modifier = Modifier.height(dimensionResource(2131166724)),
                backgroundColor = Color.Transparent,
                contentColor = Color.Transparent,
                edgePadding = dimensionResource(2131166213),
                indicator = { tabPositions -> FilterTabIndicator(pagerState, tabPositions) },
                tabs = { FilterTabs(pagerState, scope) }
            )
            // Both list states are remembered at panel level rather than inside a page, so they
            // outlive recompositions of individual pager pages.
            val paperListState = rememberLazyListState()
            val schoolListState = rememberLazyListState()

            Box(modifier = Modifier.fillMaxSize()) {
                HorizontalPager(
                    pageCount = 2,
                    state = pagerState,
                    verticalAlignment = Alignment.Top
                ) { page ->
                    FilterPagerPage(
                        page,
                        schoolListState,
                        viewModel,
                        schoolState,
                        filterExpandIndex,
                        paperListState,
                        paperDetailState,
                        scope,
                        expandIndex,
                        schoolSource
                    )
                }
                // The overlay is declared after the pager inside the Box, so it draws on top; it
                // appears only when dataError holds non-blank text.
                if (viewModel.paperStatus.dataError.value.isNullOrBlank().not()) {
                    // The empty-string fallback only satisfies nullability, since the branch
                    // already requires non-blank text.
                    ErrorLayout(
                        errorContent = viewModel.paperStatus.dataError.value ?: "",
                        errorIcon = R.drawable.error_page,
                        errorClick = ClearDataErrorAction(viewModel)
                    )
                }
            }
        }
    }

    companion object {
        /** 读取当前展开的筛选项索引。 */
        @JvmStatic
        fun getExpandIndex(state: MutableState<Int>): Int = state.value

        /** 设置当前展开的筛选项索引（-1 为全部收起）。 */
        @JvmStatic
        fun setExpandIndex(state: MutableState<Int>, index: Int) {
            state.value = index
        }
    }
}
