/*
 * Deletes one question-type setting from the page state when invoked.
 */
package ui.paperinfo

import com.callalio.paper.bean.QuesTypeSettingBean

class RemoveQuesTypeAction(
    private val viewModel: PaperInfoHomeViewModel,
    private val bean: QuesTypeSettingBean
) : () -> Unit {

    override fun invoke() {
        // Only the first element equal to bean is removed, and nothing changes if none matches.
        viewModel.state.quesTypeList.remove(bean)
    }

}
