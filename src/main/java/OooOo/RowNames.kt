@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package OooOo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import composables.Composables

// Compose's row pieces under the scrambled names the compiled count button and filter tab take them by.

/** A tab's content scope. */
typealias o00Ooo_2 = ColumnScope

/** The arrangements. */
object OooO0o_2 {
    val OooO0o = Arrangement.Center
}

/** A row's measure policy (Compose's rowMeasurePolicy), remembered in [composer]. */
object o000O_2 {
    fun OooO00o(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        Composables.call(composer, 0) { androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment) }
}
