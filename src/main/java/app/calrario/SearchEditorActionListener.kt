/*
 * Runs a search when the keyboard's search action fires in the search box. The typed text is
 * routed by the current tab index: tab 0 stores it in keyword and reloads the paper list, and tab
 * 1 stores it in paperKeyword and reloads the question list with the view model's current chapter,
 * knowledge and custom-tree ids.
 */
package app.calrario

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.callalio.common.view.CleanEditText
import logging.QuestionBasketViewModel

/**
 * IME action interception: triggers load based on current tab and returns true
 * to consume the event; returns false otherwise.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class SearchEditorActionListener(
    private val searchInput: CleanEditText,
    private val searchTabState: QuestionBasketViewModel,
    private val viewModel: CalraRioViewModel
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = searchInput.text.toString()
            // The keyword is assigned before the load call, so the load sees the new value. The
            // two checks are independent, and a tab index other than 0 or 1 loads nothing.
            if (searchTabState.tabIndex == 0) {
                viewModel.keyword.value = text
                viewModel.loadPaperList(null, null)
            }
            if (searchTabState.tabIndex == 1) {
                viewModel.paperKeyword.value = text
                viewModel.loadQuesList(
                    viewModel.chapterId,
                    viewModel.knowledgeId,
                    viewModel.customTreeId,
                    null
                )
            }
            // The event is consumed for any search action, even when no tab matched and nothing
            // was loaded.
            return true
        }
        return false
    }
}
