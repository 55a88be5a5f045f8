package paper.ui.photozujuan

import android.view.View
import androidx.lifecycle.viewModelScope
import app.playback.showToast
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.FilterItemBean
import com.kongzue.dialogx.dialogs.BottomDialog
import kotlinx.coroutines.launch

/**
 * Confirm of the wrong-question dialog: adds [question] to the wrong-question books of the chosen
 * classes at the chosen score rate; the dialog closes once that succeeds.
 */
class ConfirmFilterClickListener(
    private val viewModel: CameraZujuanResultViewModel,
    private val scoreList: List<FilterItemBean>,
    private val view: View,
    private val question: Question,
    private val dialog: BottomDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val classes: List<ClassBean> = viewModel.classList.filter { it.isSelected }
        val score = scoreList.firstOrNull { it.selected }?.name?.toFloatOrNull()
        if (score == null || classes.isEmpty()) {
            view.context.showToast("请您选择得分率，并至少选择一个班级~")
            return
        }
        viewModel.viewModelScope.launch {
            viewModel.addQuesToWrong(classes, score, question) { ok -> if (ok) dialog.dismiss() }
        }
    }
}
