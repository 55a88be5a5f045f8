/*
 * Builds the Compose UI for a filter panel driven by a FilterBean, plus a collapsible chapter tree
 * and a two-column popup. FilterPanel stacks FilterContent above a dimmed area that dismisses on
 * tap. FilterContent picks a layout from FilterStyle.Type: grade_range and area get their own
 * two-mode views, and any other type gets a grid of check items. The checked look of every chip
 * comes from IsChecked flags in the bean, and taps only report a filter type and value to
 * chooseCallback, so the caller must supply an updated bean for a change to show. ChapterNode
 * renders itself recursively and calls loadChapters when an expanded node has no children yet.
 */
package app.filter2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.callalio.common.bean.kt.FilterBean
import theme.AppColors
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import com.callalio.common.bean.kt.WrongQuesChapterBean
import modifiers.onTap
import app.ui.theme.ThemeColors
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calrario.CalraRioViewModel

/**
 * Draws one tappable row with a check icon and a bold label, and keeps no state of its own. A tap
 * sends the item's FilterType, Value, Name and the inverse of isChecked, so the callback gets the
 * state the item should switch to. For example, tapping a checked item sends false.
 */
@Composable
fun FilterCheckItem(
    infoBean: FilterBean.Filter.InfoBean,
    isChecked: Boolean,
    chooseCallback: (String, String, String, Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .clickable {
                chooseCallback.invoke(
                    infoBean.FilterType,
                    infoBean.Value,
                    infoBean.Name,
                    !isChecked
                )
            }
            .height(Dp(26.0f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and the label colour both follow isChecked: orange icon with accent text when
        // checked, gray icon with light text when not.
        FilterIcon(
            imageId = if (isChecked) R.drawable.icon_check_orange else R.drawable.icon_check_gray,
            imgWidth = Dp(20.0f),
            imgHeight = Dp(20.0f)
        )
        Text(
            modifier = Modifier.padding(start = Dp(6.0f)),
            text = infoBean.Name,
            color = if (isChecked) AppColors.accent else AppColors.textLight,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun FilterContent(
    filter: FilterBean,
    contentBg: Color,
    chooseCallback: (String, String) -> Unit
) {
    // Any type string other than the two literals, including an empty or unknown one, falls
    // through to the generic check-item grid.
    when (filter.FilterStyle.Type) {
        "grade_range" -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(contentBg)
            ) {

                GradeRangeFilter(
                    filter = filter,
                    chooseCallback = chooseCallback
                )
            }
        }

        "area" -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(contentBg)
            ) {

                AreaFilter(
                    filter = filter,
                    chooseCallback = chooseCallback
                )
            }
        }

        else -> {
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(contentBg),
                horizontalGap = Dp(24.0f),
                verticalGap = Dp(24.0f)
            ) {
                // Every InfoBean of every group is drawn. An item shows as checked if its group or
                // the item itself is flagged, so a checked group marks all its entries checked.
                // The four-argument item callback is narrowed to type and value, which drops the
                // name and the toggled flag.
                filter.List.forEach {
                    it.InfoBean.forEach { info ->
                        FilterCheckItem(
                            infoBean = info,
                            isChecked = it.IsChecked || info.IsChecked,
                            chooseCallback = { filterType, value, _, _ ->
                                chooseCallback.invoke(filterType, value)
                            }
                        )
                    }

                }
            }
        }
    }
}

/**
 * Reads only filter.List[0], so List must be non-empty or the indexing throws. When that first
 * group is checked, a row of equal-width range chips is shown. Otherwise a wrapping grid of
 * fixed-size chips is shown, one per entry.
 */
@Composable
fun GradeRangeFilter(
    filter: FilterBean,
    chooseCallback: (String, String) -> Unit
) {

    // These remember calls have no keys, so the values are captured on first composition and kept
    // while this composable stays in composition. A different filter passed in later does not
    // change the mode or the list.
    val checkFirst = remember { filter.List[0].IsChecked }
    val checkList = remember { filter.List[0].InfoBean }
    // return@remember exits the scan at the first checked entry and yields its index. If no entry
    // is checked, the block ends with null. For example, flags [false, true, true] give 1.
    val GradeOne = remember {
        checkList.forEachIndexed { index, it ->
            if (it.IsChecked) return@remember index
        }
        null
    }
    val GradeTwo = remember {
        // GradeTwo is the first checked entry. For example, if index 3 is checked, it is
        // checkList[3]. If nothing is checked GradeOne is null, which gives null.
        GradeOne?.let { checkList[it] }
    }
    if (checkFirst) {
        // Range chips come from the first checked entry, or from entry 0 when none is checked. In
        // that case checkList must be non-empty.
        Row(
            modifier = Modifier
                .padding(top = Dp(24.0f))
                .fillMaxWidth()
        ) {
            (GradeTwo?.RangeInfoBeans ?: checkList[0].RangeInfoBeans).forEach {
                // Each chip gets weight 1, so N chips split the row width evenly; four chips each
                // take a quarter. A tap reports the range's own FilterType and Value, not those of
                // the parent entry.
                Box(
                    modifier = Modifier
                        .height(Dp(26.0f))
                        .clickable {
                            chooseCallback.invoke(it.FilterType, it.Value)
                        }
                        .weight(1.0f)
                        .background(if (it.IsChecked) AppColors.accent else AppColors.chipBackground),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = it.Name,
                        fontSize = 12.sp,
                        color = if (it.IsChecked) AppColors.textLight else AppColors.chipText,
                        fontWeight = FontWeight.Bold)
                }
            }
        }
    } else {
        // Each entry becomes a 78dp by 26dp chip, passed to FlowRow with a 12dp horizontal gap and
        // a 16dp vertical gap.
        FlowRow(
            modifier = Modifier
                .padding(top = Dp(24.0f))
                .fillMaxWidth(),
            horizontalGap = Dp(12.0f),
            verticalGap = Dp(16.0f)
        ) {
            checkList.forEachIndexed { i, it ->
                    Box(
                        modifier = Modifier
                        .height(Dp(26.0f))
                        .width(Dp(78.0f))
                        .background(if (it.IsChecked) AppColors.accent else AppColors.chipBackground)
                        .clickable {
                            // The tap only reports the entry. Its highlight changes only when the
                            // caller passes a bean whose IsChecked flags have changed.
                            chooseCallback.invoke(it.FilterType, it.Value)
                        },
                    contentAlignment = Alignment.Center
                    ) {
                        Text(text =it.Name,
                        fontSize = 12.sp,
                        color = if (it.IsChecked) AppColors.textLight else AppColors.chipText,
                        fontWeight = FontWeight.Bold)
                    }
            }
        }
    }
}

/**
 * Same two modes as GradeRangeFilter. Here, entry 0 is a plain label, and the other entries carry
 * a down-arrow icon and also record the tapped entry in local selectedTab state.
 */
@Composable
fun AreaFilter(
    filter: FilterBean,
    chooseCallback: (String, String) -> Unit
) {
    val checkFirst = remember { filter.List[0].IsChecked }
    val checkList = remember { filter.List[0].InfoBean }
    // Both scans stop at the first checked entry: checkIndex gives its position and gradeOne gives
    // the entry itself. Both are null when nothing is checked.
    val checkIndex = remember {
        checkList.forEachIndexed { index, it ->
            if (it.IsChecked) return@remember index
        }
        null
    }
    val gradeOne = remember {
        checkList.forEachIndexed { index, it ->
            if (it.IsChecked) return@remember it
        }
        null
    }
    // Starts at the first checked entry and is replaced by any tapped entry. It is read only in
    // the checked-group branch, and only when checkIndex is null.
    var selectedTab by remember { mutableStateOf(gradeOne) }

    if (checkFirst) {
        // If both checkIndex and selectedTab are null, or the chosen entry has no RangeInfoBeans,
        // the ?. chain skips the loop and the row stays empty instead of throwing.
        Row(
            modifier = Modifier
                .padding(top = Dp(24.0f))
                .fillMaxWidth()
        ) {
            (checkIndex?.let { checkList[it] }
                ?: selectedTab)?.RangeInfoBeans?.forEach {
                Box(
                    modifier = Modifier
                        .height(Dp(26.0f))
                        .clickable {
                            chooseCallback.invoke(it.FilterType, it.Value)
                        }
                        .weight(1.0f)
                        .background(if (it.IsChecked) AppColors.accent else AppColors.chipBackground),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = it.Name,
                        fontSize = 12.sp,
                        color = if (it.IsChecked) AppColors.textLight else AppColors.chipText,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    } else {
        FlowRow(
            modifier = Modifier
                .padding(top = Dp(24.0f))
                .fillMaxWidth(),
            horizontalGap = Dp(12.0f),
            verticalGap = Dp(16.0f)
        ) {
            checkList.forEachIndexed { i, it ->
                if (i == 0) {
                    // The first entry has no clickable modifier, so it is shown highlighted or not
                    // but cannot be tapped.
                    Box(
                        modifier = Modifier
                            .height(Dp(26.0f))
                            .width(Dp(78.0f))
                            .background(if (it.IsChecked) AppColors.accent else AppColors.chipBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = it.Name,
                            fontSize = 12.sp,
                            color = if (it.IsChecked) AppColors.textLight
                            else AppColors.chipText,
                            fontWeight = FontWeight.Bold
                        )
                    }
                } else {
                    // The arrow is white on a checked entry and gray otherwise, which matches the
                    // text colour on the accent or chip background.
                    Row(
                        modifier = Modifier
                            .height(Dp(26.0f))
                            .background(if (it.IsChecked) AppColors.accent else AppColors.chipBackground)
                            .clickable {
                                // selectedTab is written before the callback, so the local choice
                                // is recorded even if the caller never sends back a changed bean.
                                selectedTab = it
                                chooseCallback.invoke(it.FilterType, it.Value)
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        FilterIcon(
                            imageId = if (it.IsChecked) R.drawable.icon_down_white
                            else R.drawable.icon_down_gray,
                            imgWidth = Dp(20.0f),
                            imgHeight = Dp(20.0f)
                        )
                        Text(
                            modifier = Modifier.padding(end = Dp(2.0f)),
                            text = it.Name,
                            fontSize = 12.sp,
                            color = if (it.IsChecked) AppColors.textLight
                            else AppColors.chipText,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

            }
        }
    }
}

@Composable
fun FilterPanel(
    bean: FilterBean?,
    dismissCallback: () -> Unit,
    chooseCallback: (String, String) -> Unit,
    operateCallback: (Boolean) -> Unit
) {
    // The panel takes its wrapped height first, and the overlay Box then fills whatever height is
    // left. With a null bean, only the empty panel strip and the overlay are drawn.
    Column(modifier = Modifier) {
        Column(
            modifier = Modifier
                .background(AppColors.panelBackground, RectangleShape)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            if (bean != null) {
                FilterContent(
                    filter = bean,
                    // filter "204" is drawn without its own content background
                    contentBg = if (bean.id == "204") Color(0) else Color.White,
                    chooseCallback = chooseCallback
                )
            }
        }
        // dimmed area below the panel; tapping it dismisses the panel
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.6f), RectangleShape)
                .clickable { dismissCallback.invoke() }
                .fillMaxSize()
        )
    }
}

/**
 * contentDescription is null, so accessibility services treat the image as decorative.
 */
@Composable
fun FilterIcon(
    imageId: Int,
    imgWidth: Dp,
    imgHeight: Dp
) {
    Image(
        modifier = Modifier.width(imgWidth).height(imgHeight),
        painter = painterResource(id = imageId),
        contentDescription = null
    )
}

/**
 * Each node draws a row with an arrow or spacer and a label with the wrong-question count. Below
 * the row, it draws its children when the node is expanded and not a leaf.
 */
@Composable
fun ChapterNode(
    parent: WrongQuesChapterBean?,
    chapter: WrongQuesChapterBean,
    clickNodeListener: (WrongQuesChapterBean) -> Unit,
    loadChapters: (WrongQuesChapterBean) -> Unit,
    onClicked: (() -> Unit)? = null,
    modifier: Modifier = Modifier.padding(
        start = dimensionResource(2131166280),
        top = dimensionResource(2131166280)
    )
) {

    // Seeded once from chapter.expand. Tapping the arrow writes the negation of
    // isActiveState(expandState) into this local state only, so chapter.expand itself is not
    // changed by the tap.
    val expandState = remember { mutableStateOf(chapter.expand) }

    Column(modifier) {

        Row(verticalAlignment = Alignment.CenterVertically) {

            // 非叶子节点显示箭头
            val icon =
                if (chapter.leaf.not())
                    // -1 marks "no icon", and only leaf nodes get it.
                    if (isActiveState(expandState)) R.mipmap.explore_ic_arrow_down
                    else R.mipmap.explore_ic_arrow
                else -1

            // Image returns Unit, which is non-null, so the elvis Spacer runs only when takeIf
            // yields null. The Spacer has the arrow's size, so leaf labels line up with their
            // siblings' labels.
            icon.takeIf { it != -1 }?.let {

                Image(
                    painterResource(icon),
                    "",
                    Modifier
                        .onTap { expandState.value = !isActiveState(expandState) }
                        .size(dimensionResource(2131166146))
                )
            } ?: Spacer(Modifier.size(dimensionResource(2131166146)))

            Box {

                // 名称被截断时在末尾叠加显示省略号与数量
                val ellipsisState = remember { mutableStateOf(false) }

                // The label is pink when parent's id equals this chapter's id, and sky blue
                // otherwise. onTextLayout sets ellipsisState from whether the first line was cut
                // off, and that triggers a recomposition that adds the overlay.
                Text(
                    "${chapter.name}（${chapter.wrongQuesCount}）",

                    Modifier
                        .padding(start = dimensionResource(2131165612))
                        .clickable {
                            // The node reports itself first, then runs onClicked. In a child, that
                            // onClicked is the parent's closure, so the call climbs the chain of
                            // ancestors.
                            clickNodeListener.invoke(chapter)
                            onClicked?.invoke()
                        },

                    color = if (parent?.id == chapter.id) ThemeColors.ColorPink else ThemeColors.ColorSkyBlue,

                    fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() },

                    fontWeight = FontWeight(if (chapter.selected) 500 else 400),

                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    onTextLayout = { ellipsisState.value = it.isLineEllipsized(0) }
                )

                // The overlay sits at the end of the Box, and its background hides the cut text
                // underneath, so the count stays visible even when the name is truncated.
                if (ellipsisState.value) {

                    Text(
                        " ...（${chapter.wrongQuesCount}）",

                        Modifier
                            .align(Alignment.CenterEnd)
                            .background(ThemeColors.ColorBackground),

                        color = if (parent?.id == chapter.id) ThemeColors.ColorPink else ThemeColors.ColorSkyBlue,

                        fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() },

                        fontWeight = FontWeight(if (chapter.selected) 500 else 400)
                    )
                }
            }
        }

        // 叶子节点和没展开的节点全部跳过
        if (!chapter.leaf && isActiveState(expandState)) {

            // With no children yet, loadChapters is called once from an effect each time this
            // expanded node enters composition without children.
            if (chapter.children.isNullOrEmpty()) LaunchedEffect(chapter) { loadChapters.invoke(chapter) }
            else {
                // The !! cannot fail here because isNullOrEmpty already ruled out null.
                val size = chapter.children!!.size
                for (index in 0 until size) {

                    // Children receive the same parent argument, not this chapter, so the pink
                    // highlight across the whole subtree compares against that one value. Their
                    // onClicked sets selected and expand on this chapter, then calls this node's
                    // own onClicked. A click three levels down therefore marks every ancestor on
                    // the way up.
                    ChapterNode(
                        parent,
                        chapter.children!![index],
                        clickNodeListener,
                        loadChapters,
                        onClicked = {
                            chapter.selected = true
                            chapter.expand = true

                            onClicked?.invoke()
                        }
                    )
                }
            }
        }
    }
}

/**
 * The view model comes from the current ViewModelStoreOwner, so the list it holds is shared with
 * other users of that owner. The left column is a fixed-width list with one row per question, and
 * the right column takes the remaining width with one row per paper.
 */
@Composable
fun FilterPopup(
    popList: FilterBean,
    dismissCallback: () -> Unit,
    chooseCallback: (String, String, String) -> Unit,
    operateCallback: (Boolean) -> Unit
) {
    val viewModel: CalraRioViewModel = viewModel()
    // This runs on every composition of FilterPopup. Clearing first stops the list from growing
    // with duplicate copies of popList.items.
    viewModel.quesList.clear()
    viewModel.quesList.addAll(popList.items)

    // The overlay's click lambda is wrapped in remember(dismissCallback), so the same instance is
    // kept until a different dismissCallback arrives.
    Column(modifier = Modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(2131166503))
        ) {
            // 创建问题列表
            val questionItems = viewModel.quesList
            LazyColumn(
                modifier = Modifier
                    .width(dimensionResource(2131166081))
                    .background(colorResource(2131099978))
            ) {
                // The row's element is ignored. Each row renders FilterPopList with the whole
                // popList, and only the row index reaches chooseCallback, as a string; for
                // example, the third row sends "2".
                itemsIndexed(questionItems) { index, _ ->
                    FilterPopList(popList) { title, id ->
                        chooseCallback(title, id, "$index")
                    }
                }
            }

            // 创建试卷列表
            val paperItems = viewModel.paperList ?: emptyList()
            // A null paperList becomes an empty list, which gives a column with no rows.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .background(colorResource(2131099978))
            ) {
                itemsIndexed(paperItems) { index, _ ->
                    FilterPopList(popList) { title, id ->
                        chooseCallback(title, id, "$index")
                    }
                }
            }
        }

        // 半透明遮罩，点击关闭弹窗
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.6f))
                .clickable(onClick = remember(dismissCallback) { { dismissCallback() } })
                .fillMaxSize()
        ) {
        }
    }
}
