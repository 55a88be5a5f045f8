/*
 * Runs the same two channel loads as FilterRefreshInner, after first hiding the float and setting
 * the index synchronously; the loads run in one coroutine of the supplied scope, so loadSecond
 * starts only after loadFirst returns.
 */
package app.filter2

import androidx.compose.runtime.MutableState
import com.lzf.easyfloat.core.FloatingWindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource

// Hides the wrong-question float, sets the expand index to 2 and runs both channel steps.
class WrongQuesHomeRefreshEffect(
    private val scope: CoroutineScope,
    private val expandIndex: MutableState<Int>,
    private val channel: FamousSchoolSource
) {
    operator fun invoke() {
        val float = FloatingWindowManager.getHelper("wrong_ques_float")
        // Comparing with true treats a missing helper or config as not shown.
        if (float?.config?.isShow == true) {
            FloatingWindowManager.visible(false, "wrong_ques_float", false)
        }
        expandIndex.assignValue(2)
        scope.launch {
            channel.loadFirst()
            channel.loadSecond()
        }
    }
}
