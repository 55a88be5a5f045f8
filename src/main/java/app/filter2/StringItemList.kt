package app.filter2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

/**
 * String item list
 *
 * @property data
 * @property selectedIndex
 * @property onItemClick
 */
class StringItemList(
    private val data: List<String>,
    private val selectedIndex: Int,
    private val onItemClick: (Int) -> Unit,
    changed: Int
) {

    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // Every item but the first is preceded by a gap
        if (index != 0) {
            Spacer(Modifier.width(dimensionResource(2131166457)))
        }
        // Keyed on onItemClick and index, so recomposition keeps the same click object until
        // either changes.
        val onClick = remember(onItemClick, index) { IndexActionThunk(onItemClick, index) }
        // Only the item whose index equals selectedIndex is shown selected.
        FilterItem(data[index], selectedIndex == index, onClick)
    }
}
