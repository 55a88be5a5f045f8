/*
 * Loads the textbooks for an id and replaces the textbook list with them. It attaches the books to
 * the version whose id equals the first book's pid, then selects the first book and loads its
 * chapters and knowledge.
 */
package app.filter2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

internal suspend fun WrongQuesViewModel.loadTextbooks(id: String) {
    paperService.loadTextbooks(id).catch { }.collect { bean ->
        filterStatus.textbookList.clear()
        val data = bean.data
        if (!data.isNullOrEmpty()) {
            filterStatus.textbookList.addAll(data)
            filterStatus.textBookVersionList.find {
                it.id == data[0].pid.toString()
            }?.let {
                it.children = data
            }
            filterStatus.selectedTextBook.value = filterStatus.textbookList[0].id
            loadChapters(data[0].id, true)
            // Knowledge loads in a separate view-model coroutine, so it runs alongside the rest of
            // this collect.
            viewModelScope.launch { loadKnowledge() }
        }
    }
}
