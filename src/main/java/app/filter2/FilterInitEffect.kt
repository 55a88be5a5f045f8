/*
 * Initial load: with a null or blank keyword it loads the filter, subjects and textbook versions
 * for the current subject; the basket is loaded in every case.
 */
package app.filter2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FilterInitEffect(private val keyword: String?, private val viewModel: WrongQuesViewModel) {
    operator fun invoke() {
        if (keyword.isNullOrBlank()) {
            viewModel.loadFilter(viewModel.subjectId)
            viewModel.viewModelScope.launch {
                LoadSubjectsCoroutine(viewModel)
            }
            viewModel.loadTextBookVersions(viewModel.subjectId)
        }
        viewModel.loadBasket(viewModel.subjectId)
    }
}
