package app.ui.entranceexam

import OooOo.o00O000o_2
import androidx.compose.foundation.pager.PagerState
import OooOooo.o0OOO00_2
import OooOooo.o0OOO0OO_2
import Oooo00o.oO00OOo0
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.o00OO000_2
import app.ui.theme.ThemeColors
import kotlin.jvm.internal.Lambda

/**
 * 入学考页面顶部 TabRow 的指示器内容 lambda。
 */
internal class EntranceExamTabsContent(
    private val viewModel: PagerState,
) : Lambda<Unit>(3), (List<*>, Composer, Int) -> Unit {

    /**
     * The indicator shape has all four corners equal, and the bar is drawn in
     * ThemeColors.ColorSkyBlue. Its position comes from viewModel and the tabPositions passed in
     * on each call.
     */
    override fun invoke(tabPositions: List<*>, composer: Composer, changed: Int) {
        // 四角均为 1.5 的圆角形状
        val cornerSize = o0OOO00_2(1.5f)
        val indicatorShape = o0OOO0OO_2(cornerSize, cornerSize, cornerSize, cornerSize)

        val indicatorModifier = o00O000o_2.OooOOOO(
            o00O000o_2.OooOOoo(
                o00O000o_2.OooO(o00OO000_2.OooO0O0(viewModel, tabPositions), 3),
            ),
            8,
        )

        oO00OOo0.OooO00o(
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
