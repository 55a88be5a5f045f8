package app.filter2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.callalio.common.bean.kt.FilterBean
import app.ui.theme.ThemeColors

/**
 * Indices passed to popListener refer to the displayed list, where the chapter title sits at 1. So
 * an index of 1 or more is one past the matching normalList entry, and list.size means the
 * trailing filter button.
 */
@Composable
fun showFilterList(normalList: List<FilterBean>,
                   knowledgeChapterTitle: String, selectIndex: Int,
                   popListener: (index: Int) -> Unit) {

    // The dimension is converted to sp with the current density so it can serve as a font size.
    CompositionLocalProvider(
        LocalTextStyle provides
            TextStyle(
                color = Color(0xFF888888),
                fontSize = with(LocalDensity.current) { dimensionResource(2131167503).toSp() },
            ),
    ) {
        Row(
            modifier = Modifier.background(ThemeColors.ColorWhite)
                .padding(
                    horizontal = dimensionResource(2131166169),
                    vertical = dimensionResource(2131166058),
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            val list = ArrayList<String>()
            list.addAll(normalList.map { it.name })
            // The knowledge chapter title goes second, or alone when there are no filters
            if (list.isNotEmpty()) {
                list.add(1, knowledgeChapterTitle)
            } else {
                list.add(knowledgeChapterTitle)
            }
            // weight(1f) lets the row take only the leftover width, keeping the trailing filter
            // button visible.
            LazyRow(modifier = Modifier.weight(1f)) {
                itemsIndexed(list) { index, name ->
                    Text(
                        text = name,
                        modifier = Modifier.clickable { popListener(index) },
                        fontWeight = if (index == selectIndex) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
            // True only when normalList is non-empty, since the title alone makes size 1.
            if (list.size > 1) {
                FilterItem("筛选") { popListener(list.size) }
            }
        }
    }
}

/**
 * Here list indices match normalList directly. The chapter title is not shown.
 */
@Composable
fun showFilterListWithMore(normalList: List<FilterBean>, moreList: List<FilterBean>, knowledgeChapterTitle: String, selectIndex: Int, popListener: (index: Int) -> Unit) {

    CompositionLocalProvider(
        LocalTextStyle provides
            TextStyle(
                color = Color(0xFF888888),
                fontSize = with(LocalDensity.current) { dimensionResource(2131167503).toSp() },
            ),
    ) {
        Row(
            modifier = Modifier.background(ThemeColors.ColorWhite)
                .padding(vertical = dimensionResource(2131166058)),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            val list = ArrayList<String>()
            list.addAll(normalList.map { it.name })

            LazyRow(modifier = Modifier.weight(1f)) {
                itemsIndexed(list) { index, name ->
                    Text(
                        text = name,
                        modifier = Modifier.clickable { popListener(index) },
                        fontWeight = if (index == selectIndex) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
            // The filter button needs at least two moreList entries. It reports normalList.size,
            // which is one past the last shown index.
            if (moreList.size > 1) {
                FilterItem("筛选") { popListener(list.size) }
            }
        }
    }
}
