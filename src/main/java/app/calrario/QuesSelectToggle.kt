/*
 * Flips a question's selected flag, mirrors it into the UI checked state, and adds the bean to or
 * removes it from the view model's selected list. It then recomputes the select-all flag.
 */
package app.calrario

import androidx.compose.runtime.MutableState
import com.callalio.common.bean.kt.CalraRioBean

class QuesSelectToggle(
    private val bean: CalraRioBean,
    private val viewModel: CalraRioViewModel,
    private val checkedState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        bean.selected = !bean.selected
        checkedState.value = bean.selected
        if (checkedState.value) {
            viewModel.quesStatus.selectedQuesList.add(bean)
        } else {
            viewModel.quesStatus.selectedQuesList.remove(bean)
        }
        // Select-all is true only when the selected list and the full question list have equal
        // sizes. For example, 5 of 5 gives true and 4 of 5 gives false.
        viewModel.quesSelectAll = if (viewModel.quesStatus.selectedQuesList.size == viewModel.quesStatus.quesList.size) true else false
    }
}
