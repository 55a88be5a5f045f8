/*
 * Emits one tab per filter item, in list order, and marks as selected the tab whose index equals
 * the pager's current page. Each tab gets a FilterTabClickLambda that holds the scope, the pager
 * state and its own index. Its label is a composableLambda wrapping FilterItemTabContent for that
 * item.
 */
package app.ui.entranceexam

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.pager.PagerState
import com.callalio.common.bean.kt.FilterItemBean
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * 为每个筛选项生成一个 Tab，与 state 当前索引相同的项为选中状态。
 */
internal class FilterItemListContent(
    private val filterItems: List<FilterItemBean>,
    private val state: PagerState,
    private val scope: CoroutineScope,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed bits show unchanged inputs and the composer allows skipping, the whole
        // group is reused and no tab is emitted again.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            for ((index, item) in filterItems.withIndex()) {
                // The check runs for each item, so with currentPage 2 only the third tab is
                // selected. An empty list emits no tabs.
                val selected = index == state.currentPage
                val selectedColor = graphics.Colors.color(4282729797L)
                val unselectedColor = graphics.Colors.color(4287137928L)
                material.Tabs.tab(
                    selected,
                    FilterTabClickLambda(scope, state, index),
                    null,
                    false,
                    null,
                    selectedColor,
                    unselectedColor,
                    composableLambda(composer, 1908563484, true, FilterItemTabContent(item)) as Function3<*, *, *, *>,
                    composer,
                    14352384,
                    28,
                )
            }
        }
    }
}
