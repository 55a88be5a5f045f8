/*
 * Draws the selection indicator for the entrance-exam pager tabs. When called with the tab
 * positions, it builds a rounded bar 3 dp high and 8 dp wide, offset by pagerTabIndicatorOffset
 * from the pager state. It then fills that bar with a sky-blue surface whose inner content is a
 * shared lambda from EntranceExamSingletons.
 */
package app.ui.entranceexam

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.ui.unit.dp
import material.Surfaces
import androidx.compose.runtime.Composer
import app.filter2.pagerTabIndicatorOffset
import app.ui.theme.ThemeColors
import kotlin.jvm.internal.Lambda

/**
 * 入学考页面顶部 TabRow 的指示器内容 lambda。
 */
internal class EntranceExamTabsContent(
    private val viewModel: PagerState,
) : Lambda<Unit>(3), (List<*>, Composer, Int) -> Unit {

    override fun invoke(tabPositions: List<*>, composer: Composer, changed: Int) {
        // 四角均为 1.5 的圆角形状
        val cornerSize = CornerSize(1.5.dp)
        val indicatorShape = RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize)

        // The caller passes the positions as List<*>, and this cast assumes every element is a
        // TabPosition. wrapContentWidth comes before width(8.dp) so the 8 dp bar is centred within
        // whatever width the offset modifier gives it.
        @Suppress("UNCHECKED_CAST")
        val indicatorModifier = pagerTabIndicatorOffset(viewModel, tabPositions as List<TabPosition>)
            .height(3.dp)
            .wrapContentWidth()
            .width(8.dp)

        Surfaces.surface(
            indicatorModifier,
            indicatorShape,
            ThemeColors.ColorSkyBlue,
            0L,
            null,
            0.0f,
            EntranceExamSingletons.indicatorContent as Function2<*, *, *>,
            composer,
            1572864,
            56,
        )
    }
}
