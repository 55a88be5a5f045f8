package app.ixrerix

import OooOoO.o00O0OO_2
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.callalio.common.bean.kt.TextBookVersionBean
import app.compose.FilterItemView

/** Item content of the textbook version list (items): one filter item per version, inside a box. */
private class TextBookVersionItemContent(
    private val textBookVersions: List<TextBookVersionBean>,
    private val onVersionSelect: (TextBookVersionBean) -> Unit,
    @Suppress("UNUSED_PARAMETER") private val changedFlags: Int,
    private val onVersionRetry: (TextBookVersionBean) -> Unit,
) {
    /**
     * Called per row; changedFlags is never read.
     */
    @Composable
    operator fun invoke(itemScope: o00O0OO_2, i: Int) {
        // i must be a valid index into textBookVersions, or this throws.
        val item = textBookVersions[i]
        Box(
            modifier = OooOo.o00O000o_2.OooO0oo(
                androidx.activity.o00O0O_2.OooOoOO(Modifier, dimensionResource(2131166002))
            ),
            contentAlignment = OoooOO0.o00OOO00_2.OooO00o_2.OooO0O0,
        ) {
            // The trailing icon action passes this item to onVersionRetry; clickCallback gets
            // onVersionSelect instead.
            FilterItemView(
                bean = item,
                trailingIconView = VersionSelectAction(onVersionRetry, item),
                clickCallback = onVersionSelect
            )
        }
    }
}
