package app.ui.entranceexam

import OooO0o0.OooOOO_2
import OooOo.o00O000o_2
import OooOo.o00Ooo_2
import OooOoo0.oo00o_2
import Oooo00o.o00O00OO_2
import Oooo00o.oOo00o00
import Oooo0O0.o000oOoO_2
import Oooo0O0.oo000o_2
import Oooo0O0.*
import OoooOO0.o00OOO00_2
import androidx.compose.ui.platform.o00_2
import androidx.compose.ui.platform.o0O000O_2
import com.callalio.common.bean.kt.FilterItemBean
import kotlin.jvm.internal.Lambda
import ui.layout.unit.OooO0OO_2
import ui.layout.unit.Oooo000_2
import reedsolomon.o00O0O_2
import app.compose.util.oo0o0Oo_2

/**
 * 科目筛选 TabRow 单个 Tab 的内容 lambda：在 Box 中显示筛选项名称。
 */
internal class FilterItemTabContent(
    private val filterItem: FilterItemBean,
) : Lambda<Unit>(3), (o00Ooo_2, oo000o_2, Int) -> Unit {

    override fun invoke(tab: o00Ooo_2, composer: oo000o_2, changed: Int) {
        // When the changed bits under mask 0x51 equal 16 and the composer allows skipping, the
        // whole tab body is skipped and nothing is emitted again.
        if ((changed and 0x51) == 16 && composer.OooOo0()) {
            composer.OooOoo()
        } else {
            val contentAlignment = o00OOO00_2.OooO00o_2.OooO0o
            val modifierCompanion = OoooOO0.o0oOO_2.OooO00o_2.OooOO0
            val boxModifier = o00O000o_2.OooO0o(modifierCompanion)
            val bean = filterItem
            val measurePolicy = oo00o_2.OooO00o(composer, 733328855, contentAlignment, false, composer, -1323940314)
            val density = composer.OooOo0O(o00_2.OooO0o0) as OooO0OO_2
            val layoutDirection = composer.OooOo0O(o00_2.OooOO0O_3) as Oooo000_2
            val viewConfiguration = composer.OooOo0O(o00_2.OooOOOo) as o0O000O_2
            val nodeFactory = o00O0O_2.OooO00o_2.OooO0O0_4
            val materializer = o00O0O.o00Ooo_2.OooO00o(boxModifier)
            if (composer.OooOoO0() !is o000oOoO_2<*>) {
                oo0o0Oo_2.OooOOOo()
            }
            // 创建或复用 Box 的布局节点，并写入测量策略、密度、布局方向和视图配置
            composer.OooOo00()
            // A new Box node comes from nodeFactory only when this check is true. Otherwise the
            // existing node is kept and only its values are updated below.
            if (composer.OooOOO()) {
                composer.OooO0o(nodeFactory)
            } else {
                composer.Oooo0()
            }
            composer.OooOo0o()
            // Measure policy, density, layout direction and view configuration are written before
            // materializer runs, so the modifier is applied to a fully set-up node.
            OooOOO_2.OooOo(composer, measurePolicy, o00O0O_2.OooO00o_2.OooO0o0)
            OooOOO_2.OooOo(composer, density, o00O0O_2.OooO00o_2.OooO0Oo)
            OooOOO_2.OooOo(composer, layoutDirection, o00O0O_2.OooO00o_2.OooO0o_4)
            val updater = OooO.OooO0OO_2.OooO00o(composer, viewConfiguration, o00O0O_2.OooO00o_2.OooO0oO, composer)
            materializer.invoke(updater, composer, 0)
            composer.OooO0o0(2058660585)

            // The label text is the filter item's name, exactly as given. A blank name produces an
            // empty tab.
            val name = bean.name
            val textModifier = androidx.activity.o00O0O_2.OooOoo(modifierCompanion, 15, 0.0f, 2)
            oOo00o00.OooO0O0(
                name, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 48, 0, 131068,
            )
            o00O00OO_2.OooO00o(composer)
        }
    }
}
