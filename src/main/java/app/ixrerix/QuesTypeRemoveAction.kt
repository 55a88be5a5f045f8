/*
 * Adapter that passes a question-type setting to decreaseCount on the view model, wherever a
 * one-argument callback is expected.
 */
package app.ixrerix

import app.question.ui.QuesTypeSettingsViewModel
import com.callalio.paper.bean.QuesTypeSettingBean

internal class QuesTypeRemoveAction(val settings: QuesTypeSettingsViewModel) : (QuesTypeSettingBean) -> Unit {
    override fun invoke(item: QuesTypeSettingBean) {
        settings.decreaseCount(item)
    }
}
