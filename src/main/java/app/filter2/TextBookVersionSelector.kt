/*
 * Switches the selected textbook version and refreshes the textbook list.
 */
package app.filter2

import androidx.lifecycle.viewModelScope
import com.callalio.common.bean.kt.TextBookVersionBean
import kotlinx.coroutines.launch

// Selects a textbook version; its textbooks are loaded when the version carries none.
internal class TextBookVersionSelector(private val viewModel: WrongQuesHomeViewModel) :
    (TextBookVersionBean) -> Unit {
    override fun invoke(version: TextBookVersionBean) {
        // Tapping the version that is already selected does nothing.
        if (viewModel.filterStatus.selectedVersion.value == version.id) return
        viewModel.filterStatus.selectedVersion.value = version.id
        if (version.children.isNullOrEmpty()) {
            // Loading runs in a coroutine, so textbookList and selectedTextBook stay unchanged
            // until loadTextbooks updates them.
            viewModel.viewModelScope.launch { viewModel.loadTextbooks(version.id) }
        } else {
            viewModel.filterStatus.textbookList.clear()
            viewModel.filterStatus.textbookList.addAll(
                version.children!!.toList()
            )
            // Children are non-empty here, so index 0 exists. For example, with children [A, B],
            // textbook A becomes selected.
            viewModel.filterStatus.selectedTextBook.value =
                viewModel.filterStatus.textbookList[0].id
        }
    }
}
