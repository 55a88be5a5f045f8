/*
 * Holds reusable composable content lambdas: a button label, two grid section headers, and three
 * list items that fill the list's visible area (blank, loading, empty). Each value is a lambda
 * with a receiver, so it can only be invoked inside the matching scope: RowScope for button
 * content, LazyGridItemScope for grid cells, and LazyItemScope for list items. The three list
 * items use fillParentMaxWidth and fillParentMaxHeight, which exist only in LazyItemScope. As a
 * result, a single item covers the list's viewport and centers its content. No state is held here,
 * and callers choose which lambda to emit.
 */
package teldetix.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import teldetix.theme.NoPaper
import teldetix.theme.TextLight

object SubjectItems{
    // Content of the confirm button
    val confirmButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "确定",
            color = TextLight,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
        )
    }

    /**
     * Grid header cell with the fixed Chinese label, padded on all four sides by padding_small. It
     * shares its color and size with stageTitle.
     */
    val subjectTitle: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            text = "学科",
            modifier = Modifier.padding(dimensionResource(R.dimen.padding_small)),
            color = Color(0xFF3B3B3B),
            fontSize = 14.sp,
        )
    }
    /**
     * Occupies the parent list's full visible width and height while drawing only an empty
     * centered text. A list holding just this item therefore shows a blank screen instead of
     * collapsing to zero height.
     */
    val blankText: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillParentMaxWidth(1f).fillParentMaxHeight(1f),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "",
            )
        }
    }
    /**
     * Same style as subjectTitle, but padded only at start, end and bottom, so it sits flush
     * against whatever is above it.
     */
    val stageTitle: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            text = "学段",
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.padding_small),
                end = dimensionResource(R.dimen.padding_small),
                bottom = dimensionResource(R.dimen.padding_small)
            ),
            color = Color(0xFF3B3B3B),
            fontSize = 14.sp,
        )
    }

    // Progress indicator shown while the list is loading
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillParentMaxWidth(1f)
                .fillParentMaxHeight(1f)
                .padding(vertical = dimensionResource(2131166280)),
            contentAlignment = Alignment.Center
        ) {
            // Indeterminate spinner, because no progress value is passed. It shares the NoPaper
            // color with the empty-state label.
            CircularProgressIndicator(color = NoPaper)
        }
    }
    /**
     * Full-viewport placeholder for a list with no entries. The icon and label are stacked and
     * centered horizontally, and the outer Box centers them vertically within the list's visible
     * area.
     */
    val emptyState: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillParentMaxWidth(1f).fillParentMaxHeight(1f),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Width and height come from two different dimension resources, padding_large
                    // and padding_middle, so the icon's aspect follows those values.
                    Image(
                        painter = painterResource(id =R.drawable.profile_empty),
                        contentDescription = "",
                        modifier =
                        Modifier
                            .size(
                                width = dimensionResource(R.dimen.padding_large),
                                height = dimensionResource(R.dimen.padding_middle),
                            )
                    )
                    // padding_ultra_small on top is the only gap separating the label from the
                    // icon above.
                    Text(
                        text = "暂无试卷",
                        modifier = Modifier.padding(
                            top = dimensionResource(R.dimen.padding_ultra_small),
                        ),
                        color = NoPaper,
                        fontSize = 16.sp,
                    )
                }
            }
        }
    }
}
