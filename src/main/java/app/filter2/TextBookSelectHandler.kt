/*
 * Textbook selection callback: a new id is stored, its chapters are loaded with flag true and the
 * chapter tree is shown; reselecting the current textbook does nothing.
 */
package app.filter2

import com.callalio.common.bean.kt.TextBookBean

class TextBookSelectHandler(
    private val viewModel: WrongQuesViewModel
) : (TextBookBean) -> Unit {
    override fun invoke(textBook: TextBookBean) {
        if (viewModel.filterStatus.selectedTextBook.value != textBook.id) {
            viewModel.filterStatus.selectedTextBook.value = textBook.id
            viewModel.loadChapters(textBook.id, true)
            viewModel.filterStatus.showChapterTree.value = true
        }
    }
}
