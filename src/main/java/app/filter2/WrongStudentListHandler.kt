/*
 * Callback for a new wrong-student list: sets the expand index to 0, hides the float if shown,
 * swaps the list contents and calls refreshWrongStudents in the supplied scope.
 */
package app.filter2

import androidx.compose.runtime.MutableState
import com.lzf.easyfloat.core.FloatingWindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource
import com.callalio.common.bean.kt.WrongStudent

class WrongStudentListHandler(
    private val viewModel: WrongQuesViewModel,
    private val scope: CoroutineScope,
    private val expandIndex: MutableState<Int>,
    private val channel: FamousSchoolSource
) : (ArrayList<WrongStudent>) -> Unit {
    override fun invoke(beans: ArrayList<WrongStudent>) {
        expandIndex.assignValue(0)
        val float = FloatingWindowManager.getHelper("wrong_ques_float")
        if (float?.config?.isShow == true) {
            FloatingWindowManager.visible(false, "wrong_ques_float", false)
        }
        // Clearing and refilling keeps the same list object, so holders of it see the new entries;
        // an empty input leaves it empty.
        viewModel.wrongQuesStatus.wrongStudentList.clear()
        viewModel.wrongQuesStatus.wrongStudentList.addAll(beans)
        scope.launch {
            refreshWrongStudents(channel)
        }
    }
}
