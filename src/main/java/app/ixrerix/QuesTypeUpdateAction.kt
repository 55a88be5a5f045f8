/*
 * Two-argument adapter that passes a setting and its new value to setCount, for callers that edit
 * the count directly.
 */
package app.ixrerix

import app.question.ui.QuesTypeSettingsViewModel
import com.callalio.paper.bean.QuesTypeSettingBean

internal class QuesTypeUpdateAction(val settings: QuesTypeSettingsViewModel) : (QuesTypeSettingBean, Int) -> Unit {
    override fun invoke(item: QuesTypeSettingBean, value: Int) {
        settings.setCount(item, value)
    }
}
