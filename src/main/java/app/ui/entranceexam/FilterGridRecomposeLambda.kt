/*
 * Stores RegionSelector's arguments so that invoking this object with a Composer calls
 * RegionSelector again with them.
 */
package app.ui.entranceexam

import androidx.compose.runtime.Composer
import com.callalio.common.bean.kt.FilterItemBean

internal class FilterGridRecomposeLambda(
    val enabled: Boolean,
    val filters: List<FilterItemBean>,
    val onSelect: (Int,FilterItemBean) -> Unit,
    val onDismiss: () -> Unit,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored, and the stored flags are passed with bit 1 set.
        RegionSelector(enabled, filters, onSelect, onDismiss, composer, changedFlags or 1)
    }

}
