/*
 * Builds a screen for one school's papers: a title bar, a header with the school's logo, name and
 * paper count, a filter bar, a paper list with an optional filter popup, and an error overlay. The
 * content is read from the view model's schoolState and filterState during composition, so changes
 * to those states recompose the parts that read them. One integer state, read through
 * getFilterExpandIndex, decides what sits over the list: -1 shows nothing, an index into
 * normalFilterList opens that filter's popup, and normalFilterList.size + 1 starts the more-filter
 * effect on the bottom sheet. Callers show it by invoking an instance.
 */
package teldetix.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.callalio.common.bean.PaperDetailResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import androidx.paging.compose.LazyPagingItems
import app.ui.theme.ThemeColors
import titlebar.TitleBar
import widget.DataErrorView

/**
 * 名校试卷筛选栏 + 弹窗 + 错误占位的组合内容。
 */
class SchoolFilterContent(
    private val viewModel: TeldeTixHomeViewModel2,
    private val logo: String,
    private val changedBits: Int,
    private val paperViewModel: TeldeTixHomeViewModel,
    private val paperDetailState: Ref.ObjectRef<LazyPagingItems<PaperDetailResponse>>,
    private val scope: CoroutineScope,
    private val expandIndex: MutableState<Int>,
    private val source: ModalBottomSheetState
) {

    /**
     * Emits two sibling nodes into the caller's layout: the main column, then a full-size centered
     * box that holds the error view only while an error message is present.
     */
    @Composable
    operator fun invoke() {
        Column {
            // The expand index state is read once here and handed to the filter bar, the list
            // section and the collapse effect, so all three react to the same value.
            val filterExpandIndex = viewModel.filterState.filterExpandIndex
            val normalFilterList = viewModel.filterState.normalFilterList
            val moreFilterList = viewModel.filterState.moreFilterList
            val subjectsList = viewModel.filterState.subjectsList

            TitleBar(logo, showBack = true)

            Column(
                Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.HeaderBackground)
                    .height(dimensionResource(2131166125))
            ) {
                // Reading schoolBean.value during composition subscribes the header to it, so the
                // logo and name recompose when the school loads; while it is null only the logo
                // placeholder is drawn.
                val school = viewModel.schoolState.schoolBean.value
                Row(
                    Modifier.padding(top = dimensionResource(2131166058)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // isNullOrEmpty is also true when school itself is null, so the local
                    // placeholder image stays until a school with a non-empty logo arrives.
                    if (school?.logo.isNullOrEmpty()) {
                        Image(
                            painterResource(2131231136),
                            "school_logo",
                            Modifier
                                .size(dimensionResource(2131165768))
                                .padding(start = dimensionResource(2131166169))
                        )
                    } else {
                        // The sized box fixes the space the logo takes in the row, while the
                        // remote image inside it is centered and clipped to a circle.
                        Box(
                            Modifier.size(dimensionResource(2131165835)),
                            contentAlignment = Alignment.Center
                        ) {
                            AsyncImage(
                                model = school?.logo,
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = dimensionResource(2131166169))
                                    .clip(CircleShape)
                            )
                        }
                    }

                    Column(Modifier.padding(start = dimensionResource(2131166102))) {
                        // Without a school this column stays empty, so the name, tag and count
                        // appear together once the school is set.
                        if (school != null) {
                            val currentSchool = school!!
                            val shortName = currentSchool.shortName
                            // Prefers the short name; for example a null or empty shortName falls
                            // back to name, while any non-empty shortName is shown as is.
                            val schoolName = if (!shortName.isNullOrEmpty()) currentSchool.shortName else currentSchool.name
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    schoolName,
                                    Modifier.padding(end = dimensionResource(2131165612)),
                                    color = ThemeColors.HeaderText,
                                    fontSize = 18.sp
                                )
                                // Fixed tag text drawn beside the name with a 1dp rounded outline
                                // in the header text color.
                                Text(
                                    "\u7701\u91cd\u70b9",
                                    Modifier
                                        .border(
                                            1.dp,
                                            ThemeColors.HeaderText,
                                            RoundedCornerShape(dimensionResource(2131166169))
                                        )
                                        .padding(
                                            horizontal = dimensionResource(2131166013),
                                            vertical = dimensionResource(2131166279)
                                        ),
                                    color = ThemeColors.HeaderText,
                                    fontSize = 10.sp
                                )
                            }
                            // viewModel.paperCount is inserted between fixed text on both sides
                            // and read again on each recomposition of this header.
                            Text(
                                "\u5171${viewModel.paperCount}\u5957",
                                color = ThemeColors.HeaderText,
                                fontSize = 14.sp
                            )
                        }
                    }
                }

                Spacer(Modifier.height(dimensionResource(2131166169)))

                Box(
                    Modifier
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(
                                topStart = dimensionResource(2131166169),
                                topEnd = dimensionResource(2131166169)
                            )
                        )
                ) {
                    // The click action is remembered with filterExpandIndex as key, so the same
                    // instance is reused across recompositions while the state object stays the
                    // same; FilterBarAction is passed unchanged.
                    FilterBar(
                        viewModel,
                        normalFilterList,
                        moreFilterList,
                        "",
                        getFilterExpandIndex(filterExpandIndex),
                        FilterBarAction,
                        remember(filterExpandIndex) { FilterBarClickAction(filterExpandIndex) }
                    )
                }
            }

            Box {
                // A null selected subject passes a null id to PaperList.
                val selectedSubject = viewModel.filterState.selectedSubject.value
                // PaperList gets the LazyPagingItems held in paperDetailState when this runs;
                // Ref.ObjectRef is a plain holder, so assigning a new element does not by itself
                // trigger recomposition.
                PaperList(
                    viewModel,
                    selectedSubject?.id,
                    changedBits,
                    paperViewModel,
                    paperDetailState.element
                )

                // Example with three normal filters: index 4 starts the more-filter effect,
                // indices 0 to 2 open that filter's popup, and -1 shows nothing over the list.
                if (getFilterExpandIndex(filterExpandIndex) == normalFilterList.size + 1) {
                    // With a null key the effect starts when this branch enters composition and is
                    // cancelled when the index moves away; it is not restarted while the branch
                    // stays active.
                    LaunchedEffect(null, MoreFilterEffect(scope, expandIndex, source, null))
                } else if (normalFilterList.size > 0 && getFilterExpandIndex(filterExpandIndex) > -1) {
                    // Math.max clamps the lookup at zero; the branch condition already requires
                    // the index to be above -1.
                    val filterBean = normalFilterList[Math.max(0, getFilterExpandIndex(filterExpandIndex))]
                    // FilterIndexAction is remembered per state object, while the confirm and
                    // popup actions are created anew whenever this branch recomposes.
                    FilterPopup(
                        filterBean,
                        subjectsList,
                        remember(filterExpandIndex) { FilterIndexAction(filterExpandIndex) },
                        FilterConfirmAction(viewModel, changedBits, filterExpandIndex),
                        FilterPopupAction(viewModel, changedBits)
                    )
                }
            }

            // The key is whether the filters are collapsed, so ExpandIndexEffect is cancelled and
            // relaunched each time the index moves between -1 and another value, but not when it
            // moves between two open filters.
            LaunchedEffect(
                getFilterExpandIndex(filterExpandIndex) == -1,
                ExpandIndexEffect(viewModel, null)
            )
        }

        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // An empty or whitespace-only message keeps the overlay hidden; any other text shows
            // it with the retry action built on the view model.
            if (viewModel.schoolState.dataError.value.isNotBlank()) {
                DataErrorView(
                    viewModel.schoolState.dataError.value,
                    2131231166,
                    DataErrorRetryAction(viewModel)
                )
            }
        }
    }

    /**
     * Both helpers go through state.value, so a read inside composition subscribes the caller and
     * a write recomposes every reader, such as the filter bar and the popup branches above.
     */
    companion object {
        /** 读取当前展开的筛选项索引。 */
        @JvmStatic
        fun getFilterExpandIndex(state: MutableState<Int>): Int = state.value

        /** 设置当前展开的筛选项索引。 */
        @JvmStatic
        fun setFilterExpandIndex(state: MutableState<Int>, index: Int) {
            state.value = index
        }
    }
}
