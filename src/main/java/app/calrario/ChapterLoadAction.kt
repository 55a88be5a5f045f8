/*
 * Closes the selector, then loads questions in a coroutine on the state's own view model scope.
 */
package app.calrario

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ChapterLoadAction(
    private val viewModel: IndividualChapterViewModel,
    private val state: CalraRioViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.isSelectorOpen = false
        // The load is tied to the state's view model scope and is cancelled when that view model
        // is cleared.
        state.viewModelScope.launch {
            state.loadQuestions()
        }
    }
}
