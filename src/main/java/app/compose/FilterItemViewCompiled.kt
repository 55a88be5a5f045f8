@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.TextUnit
import com.callalio.common.bean.kt.CommonFilterBean
import composables.Composables

/**
 * [FilterItemView] as compiled code calls it, with the composer: [letterSpacing] is a packed text unit, [checkStatus]
 * tells whether the item shows selected, and bit n of [defaults] set leaves the n-th argument to its default.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun <B : CommonFilterBean> FilterItemView(
    item: B, onClick: () -> Unit, letterSpacing: Long, checkStatus: ((B) -> Any?)?, titleProvider: (() -> String)?,
    composer: Composer, changed: Int, defaults: Int
) = Composables.call(composer, 0) {
    fun given(index: Int) = (defaults and (1 shl index)) == 0
    FilterItemView(
        item,
        onClick,
        if (given(2)) TextUnit(letterSpacing) else TextUnit.Unspecified,
        if (given(3) && checkStatus != null) { filter -> checkStatus(filter as B) as Boolean } else null,
        if (given(4)) titleProvider else null
    )
}
