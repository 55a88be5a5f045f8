/*
 * Clears or trims the paper settings' chapter and question-type selections, picking the operation
 * by an integer code fixed at construction.
 */
package app.ixrerix

import com.callalio.common.bean.kt.ChapterBean
import com.callalio.paper.bean.QuesTypeSettingBean

class ClearSelectionAction(
    val action: Int,
    val viewModel: PaperSettingViewModel,
    val chapter: ChapterBean?,
    val settingBean: QuesTypeSettingBean?
) : () -> Unit {
    override fun invoke() {
        // Code 0 clears all chapters, 1 removes chapter, 2 clears all question types and 3 removes
        // settingBean; any other code, or a null bean for 1 or 3, changes nothing.
        when (action) {
            0 -> {
                viewModel.state.selectedChapters.clear()
            }

            1 -> {
                val bean = chapter
                if (bean != null) {
                    viewModel.state.selectedChapters.remove(bean)
                }
            }

            2 -> {
                viewModel.state.selectedQuesTypes.clear()
            }

            3 -> {
                val bean = settingBean
                if (bean != null) {
                    viewModel.state.selectedQuesTypes.remove(bean)
                }
            }
        }
    }
}
