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
    // Only "grade_range" and "area" get their own layouts. Every other style type is drawn as a
    // flow of check items.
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

@Composable
fun GradeRangeFilter(
    filter: FilterBean,
    chooseCallback: (String, String) -> Unit
) {

    // remember has no key, so checkFirst, checkList and the two grade values are read once when
    // this filter enters composition and keep those values if a new filter is passed later.
    // filter.List must not be empty, or List[0] throws.
    val checkFirst = remember { filter.List[0].IsChecked }
    val checkList = remember { filter.List[0].InfoBean }
    val GradeOne = remember {
        checkList.forEachIndexed { index, it ->
            if (it.IsChecked) return@remember index
        }
        null
    }
    val GradeTwo = remember {
        // GradeTwo is the entry just before the first checked one. For example, if index 3 is
        // checked, it is checkList[2]. If index 0 is checked, subList(0, 0) is empty, and if
        // nothing is checked GradeOne is null; both give null.
        GradeOne?.let { checkList.subList(0, it).lastOrNull() }
    }
    // If the first group is checked, the ranges are shown as one evenly split row. Otherwise every
    // grade is shown as a fixed-width chip.
    if (checkFirst) {
        Row(
            modifier = Modifier
                .padding(top = Dp(24.0f))
                .fillMaxWidth()
        ) {
            (GradeTwo?.RangeInfoBeans ?: checkList[0].RangeInfoBeans).forEach {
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

@Composable
fun AreaFilter(
    filter: FilterBean,
    chooseCallback: (String, String) -> Unit
) {
    val checkFirst = remember { filter.List[0].IsChecked }
    val checkList = remember { filter.List[0].InfoBean }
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
    // gradeOne is null exactly when checkIndex is null, so selectedTab starts empty in the only
    // case where it is read.
    var selectedTab by remember { mutableStateOf(gradeOne) }

    if (checkFirst) {
        Row(
            modifier = Modifier
                .padding(top = Dp(24.0f))
                .fillMaxWidth()
        ) {
            (checkIndex?.let { checkList[it] as FilterBean.Filter.InfoBean }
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
                    // Entry 0 is drawn as a plain chip with no click handler. Only entries from
                    // index 1 on can be chosen here.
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
                    Row(
                        modifier = Modifier
                            .height(Dp(26.0f))
                            .background(if (it.IsChecked) AppColors.accent else AppColors.chipBackground)
                            .clickable {
                                // selectedTab is written before the callback. The state write
                                // recomposes this filter even if the callback does not rebuild the
                                // bean.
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
