/*
 * Callback that sets a new count for one question type. It finds the entry with the same id in
 * state.questionTypes and replaces it with a copy.
 */
package ui.paperinfo

import com.callalio.paper.bean.QuesTypeSettingBean

class QuesTypeSettingUpdater(
    private val viewModel: PaperInfoHomeViewModel,
    private val questionType: QuesTypeSettingBean
):(Any?) -> Unit {
    override fun invoke(it: Any?) {
        // toInt truncates, so a value of 3.7 stores a count of 3.
        val number = (it as Number).toInt()
        val pos = viewModel.state.questionTypes.indexOfFirst {
            it.id == questionType.id
        }
        viewModel.state.questionTypes[pos] = viewModel.state.questionTypes[pos].copy(count = number)
    }

}
