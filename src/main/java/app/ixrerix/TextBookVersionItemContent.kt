/*
 * Draws one row of a lazy textbook-version list by showing the version at index i as a
 * FilterItemView, centred in a padded full-width box. Clicking the item calls onVersionSelect, and
 * the trailing icon calls onVersionRetry with the same version through VersionSelectAction.
 */
package app.ixrerix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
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
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {
        val item = textBookVersions[i]
        Box(
            modifier = Modifier.padding(dimensionResource(2131166002)).fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            FilterItemView(
                bean = item,
                trailingIconView = VersionSelectAction(onVersionRetry, item),
                clickCallback = onVersionSelect
            )
        }
    }
}
