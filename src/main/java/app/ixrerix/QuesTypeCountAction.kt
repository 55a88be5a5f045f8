/*
 * Handles an IME action on a question-type count field: when the count is below minCount, it calls
 * onCountShort with minCount, then hides the keyboard if a controller exists.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ixrerix

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.keyboard.ImeActionScope
import com.callalio.paper.bean.QuesTypeSettingBean

class QuesTypeCountAction(
    val setting: QuesTypeSettingBean,
    val minCount: Int,
    val onCountShort: (minCount: Int) -> Unit,
    val onComplete: SoftwareKeyboardController?
) : (ImeActionScope) -> Unit {
    override fun invoke(it: ImeActionScope) {
        if (setting.count < minCount) {
            onCountShort(minCount)//设置当前题型数量
        }
        onComplete?.hide()
    }
}
