/*
 * Asks the paper settings view model to remove one question-type setting, passing the context, the
 * code 3 and the bean.
 */
package app.ixrerix

import android.content.Context
import com.callalio.paper.bean.QuesTypeSettingBean

class QuesTypeSettingAction(
    val owner: PaperSettingViewModel,
    val context: Context,
    val settingBean: QuesTypeSettingBean
) : () -> Unit {
    override fun invoke() {
        // The code 3 here is the same value ClearSelectionAction uses to remove a single question
        // type.
        owner.requestRemoval(context, 3, settingBean = settingBean)
    }
}
