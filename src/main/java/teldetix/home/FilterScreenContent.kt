/*
 * Renders one page: page 0 stacks a filter bar over the paper list, with type and filter popups
 * layered on the list, and every other page shows the famous-school list. Filter data comes from
 * viewModel.filterStatus, while selectedFilterIndex and showTypeGroup decide which popup, if any,
 * is open. The paging items are read from their Ref holders at each composition, so whatever list
 * a holder currently points to is the one rendered. Selecting the index one past the last normal
 * filter launches an effect with the coroutine scope, page index and bottom sheet state instead of
 * opening a popup.
 */
package teldetix.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.kt.FamousSchoolBean
import ext.withClick
import app.filter2.FilterItem
import filter.FilterPopup
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import androidx.paging.compose.LazyPagingItems
import theme.AppColors

/**
 * 名校试卷首页的分页内容：第 0 页为筛选栏、试卷列表和筛选弹窗，其余页为名校列表。
 */
internal class FilterScreenContent(
    private val lazyListState: LazyListState,
    private val viewModel: TeldeTixHomeViewModel,
    private val famousSchoolsState: Ref.ObjectRef<LazyPagingItems<FamousSchoolBean>>,
    private val selectedFilterIndex: MutableState<Int>,
    private val scrollState: LazyListState,
    private val paperDetailState: Ref.ObjectRef<LazyPagingItems<PaperDetailResponse>>,
    private val navController: CoroutineScope,
    private val pageIndex: MutableState<Int>,
    private val actions: ModalBottomSheetState,
) {
    /**
     * Called with a page number; only 0 is special, and every other value falls through to the
     * school list.
     */
    @Composable
    operator fun invoke(page: Int) {
        if (page == 0) {
            Box(Modifier.fillMaxSize().background(AppColors.background)) {
                Column(Modifier.fillMaxWidth()) {
                    val normalFilterList = viewModel.filterStatus.normalFilterList
                    val moreFilterList = viewModel.filterStatus.moreFilterList
                    val typesList = viewModel.filterStatus.typesList
                    val showTypeGroup = viewModel.filterStatus.showTypeGroup

                    Row(
                        Modifier.padding(horizontal = dimensionResource(2131166169)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // While filter data is loading, the type label and its arrow are left out,
                        // but the spacer and filter tabs still render.
                        if (!viewModel.filterStatus.isLoading.value) {
                            // A missing selected type shows an empty label rather than a
                            // placeholder.
                            val name = viewModel.filterStatus.selectedTypes.value?.name ?: ""
                            Text(
                                text = name,
                                color = Color(0xFF454545),
                                fontSize = with(LocalDensity.current) { dimensionResource(2131167503).toSp() },
                                modifier = Modifier.withClick(
                                    remember(showTypeGroup, selectedFilterIndex) {
                                        // remember is keyed on the two state holders, so the click
                                        // handler is rebuilt only when a different state object is
                                        // passed in, not when their values change.
                                        TypeLabelClick(showTypeGroup, selectedFilterIndex)
                                    }
                                )
                            )
                            Icon(
                                painterResource(2131231346),
                                "",
                                Modifier
                                    .padding(
                                        start = dimensionResource(2131165612),
                                        top = dimensionResource(2131165612)
                                    )
                                    .size(dimensionResource(2131165612))
                            )
                        }
                        Spacer(Modifier.width(dimensionResource(2131166003)))

                        // The normal and extra filter lists and the current index go to the tab
                        // row, and its selection callback is remembered the same way as the label
                        // click.
                        FilterItem(
                            normalFilterList,
                            moreFilterList,
                            "",
                            selectedFilterIndex.value,
                            remember(showTypeGroup, selectedFilterIndex) {
                                FilterTabSelect(showTypeGroup, selectedFilterIndex)
                            }
                        )
                    }

                    Box {
                        // The list is declared first in this Box, so the popups declared after it
                        // are drawn on top of it.
                        PaperList(scrollState, viewModel, paperDetailState.element)

                        // 类型筛选弹窗
                        if (showTypeGroup.value) {
                            // Only the first type group is shown, so typesList must hold at least
                            // one entry whenever showTypeGroup is true.
                            val bean = typesList[0]
                            FilterPopup(
                                bean,
                                remember(selectedFilterIndex, showTypeGroup) {
                                    TypePopupClose(selectedFilterIndex, showTypeGroup)
                                },
                                TypePopupSelect(viewModel, showTypeGroup),
                                ThemeColors.INSTANCE
                            )
                        }

                        //筛选
                        if (selectedFilterIndex.value == normalFilterList.size + 1) {
                            // The index one past the normal filters starts this effect, e.g. index
                            // 4 with three normal filters. Because it is keyed on null, it runs
                            // once each time this branch enters composition and is cancelled when
                            // the index moves away.
                            LaunchedEffect(null, MoreFilterEffect(navController, pageIndex, actions, null))
                        } else if (normalFilterList.size > 0 && selectedFilterIndex.value > -1) {
                            // This branch is reached only for indices of 0 or more, so max leaves
                            // the index unchanged; with three normal filters, index 1 opens the
                            // second filter's popup.
                            val bean = normalFilterList[max(0, selectedFilterIndex.value)]
                            FilterPopup(
                                bean,
                                remember(selectedFilterIndex, showTypeGroup) {
                                    FilterPopupClose(selectedFilterIndex, showTypeGroup)
                                },
                                FilterPopupSelect(viewModel, selectedFilterIndex),
                                FilterThemeColors.INSTANCE
                            )
                        }
                    }
                }
            }
        } else {
            // Any nonzero page, negative values included, shows the school list, which uses
            // lazyListState, kept separate from the scrollState used by the paper list.
            FamousSchoolList(lazyListState, viewModel, famousSchoolsState.element)
        }
    }

    companion object {
        /** 设置类型弹窗的显示状态。 */
        @JvmStatic
        fun setFlag(state: MutableState<Boolean>, flag: Boolean) {
            // Writing the value recomposes any composable that reads this state.
            state.value = flag
        }
    }
}
