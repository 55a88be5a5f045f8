/*
 * Handles a submitted search text by resetting the page to 1 and hiding the float window
 * registered as wrong_ques_float if shown.
 */
package app.filter2

import androidx.lifecycle.viewModelScope
import app.floatwindow.FloatWindowManager
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource

class OnSearchSubmit(
    private val viewModel: WrongQuesViewModel,
    private val scope: CoroutineScope,
    private val pageState: MutableState<Int>,
    private val vm: FamousSchoolSource
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        pageState.value = 1
        val floatItem = FloatWindowManager.getHelper("wrong_ques_float")
        // Hide the float window if it is showing
        if (floatItem?.config?.isShow == true) {
            FloatWindowManager.setVisible(false, "wrong_ques_float", false)
        }
        // The text is stored as the searchQuestionKey filter on the view model's scope, while hide
        // runs on the given scope; neither launch waits for the other.
        viewModel.viewModelScope.launch {
            viewModel.selectFilter("searchQuestionKey", it)
        }
        scope.launch {
            vm.hide()
        }
    }
}
