/*
 * Callback that passes the selected chapter, possibly null, to LoadKnowledgeCoroutine inside a
 * coroutine launched in the view model's scope.
 */
package app.filter2

import androidx.lifecycle.viewModelScope
import com.callalio.common.bean.kt.WrongQuesChapterBean
import kotlinx.coroutines.launch

class ChapterSelectedHandler(
    private val viewModel: WrongQuesViewModel
) : (WrongQuesChapterBean?) -> Unit {
    override fun invoke(bean: WrongQuesChapterBean?) {
        viewModel.viewModelScope.launch {
            LoadKnowledgeCoroutine(viewModel, bean)
        }
    }
}
