/*
 * Lazy-row content that renders one FilterItem per subject string, highlights the item whose
 * position equals selectedIndex and reports taps to onSelect with that position.
 */
package teldetix.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.filter2.FilterItem
import com.callalio.paper.R

class SubjectLazyRow(
    private val subjects: ArrayList<String>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
    private val itemIndex: Int
) : (LazyListScope) -> Unit {
    override fun invoke(
        it: LazyListScope
    ) {
        val count = subjects.size
        // A null key leaves items identified by their position in the list.
        it.items(
            count = count,
            key = null,
            // Items have no distinct content type
            contentType = { index ->
                subjects[index]
                null
            }
        ) { itemIndex: Int ->
            val subject = subjects[itemIndex]
            // Spacers go only between items, so three subjects get two spacers and the first item
            // has none.
            if (itemIndex != 0) {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.simple_margin)))
            }
            // A selectedIndex outside the list, such as subjects.size from SelectLastIndexAction,
            // highlights no item.
            val itemSelected = selectedIndex == itemIndex
            FilterItem(
                subject,
                itemSelected
            ) {
                onSelect(itemIndex)
            }
        }
    }
}
