/*
 * Renders one string option, chosen by index, as a selectable pop-list entry, spaced from the
 * entry before it; clicking it reports its index.
 */
package app.filter2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

class StringOptionItemsContent(
    private val options: List<String>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit
) {
    constructor(options: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit, changed: Int) : this(options, selectedIndex, onSelect)

    @Composable
    fun items(index: Int) {
        val bean = options[index]
        // Gap before every option except the first one.
        if (index != 0) {
            Spacer(modifier = Modifier.height(dimensionResource(id = 2131166457)))
        }
        // Keyed on the callback and the index, so the same click lambda is kept across
        // recompositions until either one changes.
        val onClick = remember(onSelect, index) { { onSelect(index) } }
        FilterPopList(
            title = bean,
            isSelected = selectedIndex == index,
            onClick = onClick
        )
    }
}
