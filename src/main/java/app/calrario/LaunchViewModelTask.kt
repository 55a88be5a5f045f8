/*
 * Action that runs childQuesQuoteLog with the stored bundle and flag inside viewModelScope, so it
 * stops when the view model is cleared.
 */
package app.calrario

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchViewModelTask(
    private val viewModel: CalraRioViewModel,
    private val bundle: String,
    private val flag: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            var statisticEntry = viewModel
            childQuesQuoteLog(statisticEntry, bundle, flag)
        }
    }
}
