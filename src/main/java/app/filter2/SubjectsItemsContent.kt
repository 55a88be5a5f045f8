/*
 * Renders the subject at a given index as a filter item inside a padded, full-width row; clicking
 * it reports that subject's id and then its name.
 */
package app.filter2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.FilterItemView
import com.callalio.common.bean.kt.SubjectsBean

class SubjectsItemsContent(
    private val subjects: List<SubjectsBean>,
    private val onSelect: (String, String) -> Unit
) {
    @Composable
    fun items(index: Int) {
        // The index must lie within subjects, or the list lookup throws before anything is drawn.
        val bean = subjects[index]
        Row(modifier = Modifier.padding(dimensionResource(id = 2131166002)).fillMaxWidth()) {
            FilterItemView(
                filter = bean,
                onClick = { onSelect(bean.id, bean.name) }
            )
        }
    }
}
