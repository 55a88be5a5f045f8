package app.ui.entranceexam

import OooOoo0.o00OO0O0_2
import Oooo0O0.oo000o_2
import Oooo0O0.*
import com.callalio.common.bean.kt.FilterItemBean
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * 为每个筛选项生成一个 Tab，与 state 当前索引相同的项为选中状态。
 */
internal class FilterItemListContent(
    private val filterItems: List<FilterItemBean>,
    private val state: o00OO0O0_2,
    private val scope: CoroutineScope,
) : Lambda<Unit>(2), (oo000o_2, Int) -> Unit {
    override fun invoke(composer: oo000o_2, changed: Int) {
        // When the changed bits under mask 0xb equal 2 and skipping is allowed, no tabs are
        // emitted again.
        if ((changed and 0xb) == 2 && composer.OooOo0()) {
            composer.OooOoo()
        } else {
            // One tab is made per item, in list order. An empty list produces no tabs.
            for ((index, item) in filterItems.withIndex()) {
                // If the index stored in state matches no position, every tab is drawn unselected.
                val selected = index == state.OooOO0O()
                val selectedColor = OoooOoO.oO0O0O0o.OooO0OO(4282729797L)
                val unselectedColor = OoooOoO.oO0O0O0o.OooO0OO(4287137928L)
                Oooo00o.oO0O0O0o.OooO00o(
                    selected,
                    FilterTabClickLambda(scope, state, index),
                    null,
                    false,
                    null,
                    selectedColor,
                    unselectedColor,
                    OoooO00.o0O00OO_2.OooO00o(composer, 1908563484, FilterItemTabContent(item)) as Function3<*, *, *, *>,
                    composer,
                    14352384,
                    28,
                )
            }
        }
    }
}
