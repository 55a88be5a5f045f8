/*
 * Adapter that forwards a question-type setting to increaseCount on the view model; it increments
 * the count rather than flipping anything.
 */
package app.ixrerix

import app.question.ui.QuesTypeSettingsViewModel
import com.callalio.paper.bean.QuesTypeSettingBean

internal class QuesTypeToggleAction(val settings: QuesTypeSettingsViewModel) : (QuesTypeSettingBean) -> Unit {
    override fun invoke(item: QuesTypeSettingBean) {
        settings.increaseCount(item)
    }
}
