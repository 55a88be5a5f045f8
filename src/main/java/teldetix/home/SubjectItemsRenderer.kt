/*
 * Renders one subject filter row of a lazy list by index, passing clicks on to the given callback.
 */
package teldetix.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.FilterItemView
import com.callalio.common.bean.kt.SubjectBean

internal class SubjectItemsRenderer(
    private val subjects: List<SubjectBean>,
    private val onSubjectClick: (key: String, value: String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val subject = subjects[index]
        // Hidden subjects render nothing but keep their index, so the list still counts them.
        if (subject.showSubject) {
            Box(modifier = Modifier.height(dimensionResource(2131166002)).wrapContentHeight()) {
                // The click action binds this row's subject to the callback.
                FilterItemView(subject, SubjectClickAction(onSubjectClick, subject))
            }
        }
    }
}
