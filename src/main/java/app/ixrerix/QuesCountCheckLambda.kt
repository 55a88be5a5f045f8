/*
 * Raises the bean's count to minCount through onChange when focus is lost with a lower count;
 * gaining focus does nothing.
 */
package app.ixrerix

import androidx.compose.ui.focus.FocusState
import com.callalio.paper.bean.QuesTypeSettingBean

internal class QuesCountCheckLambda(
    private val bean: QuesTypeSettingBean,
    private val minCount: Int,
    private val onChange: (Int) -> Unit
) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        if (!it.isFocused) {
            if (bean.count < minCount) {
                onChange(minCount)
            }
        }
    }
}
