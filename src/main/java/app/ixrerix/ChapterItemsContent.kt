/*
 * Returns the lambda that draws one row of a lazy chapter list. Each index looks up its chapter
 * and renders a ChapterNode with the checked list, the click callback and NonLeafFilter.
 */
package app.ixrerix

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.callalio.common.bean.kt.ChapterBean

internal fun ChapterItemsContent(
    chapters: List<ChapterBean>,
    checks: List<ChapterBean>,
    click: (ChapterBean) -> Unit,
    bean: (ChapterBean) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = chapters[index]
    val leaf = remember(bean) {
        ChapterLeafAction(bean)
    }
    ChapterNode(
        checks = checks,
        chapter = item,
        onClick = click,
        onClickWhenEnd = NonLeafFilter,
        bean = leaf,
        modifier = Modifier.padding(top = dimensionResource(R.dimen.qb_chapter_item_padding))
    )
}
