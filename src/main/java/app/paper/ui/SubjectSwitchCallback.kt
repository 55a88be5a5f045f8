/*
 * When a different subject is confirmed in the switch dialog, updates the search label, stores the
 * new subjectId, restarts the search, records the page as QUESTION_LIST, sends a basket request
 * for that subject with the last update time, and posts an EmptyMarker event. Confirming the
 * current subject does nothing.
 */
package app.paper.ui

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatTextView
import app.login.model.EmptyMarker
import app.playback.CodeRegistry
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.dialog.SwitchSubjectDialog
import com.callalio.paper.activity.PageZujuanPickerActivity
import org.greenrobot.eventbus.EventBus

class SubjectSwitchCallback(
    private val activity: PageZujuanPickerActivity
) : SwitchSubjectDialog.OnConfirmListener {
    @SuppressLint("SetTextI18n")
    override fun onConfirm(grade: String, subjectId: Int, subject: String) {
        // Compares as numbers, so a stored "07" counts as equal to 7.
        if (activity.subjectId.toInt() != subjectId) {
            activity.findViewCached(R.id.tv_search_msg).let {
                (it as AppCompatTextView).text = "当前学科：$grade$subject"
            }
            activity.subjectId = subjectId.toString()
            PageZujuanPickerActivity.startSearch(activity)
            activity.fromPage = "QUESTION_LIST"
            activity.basketCenterViewModel.addQuestionsToBasket(
                NewQuestionBasketCenterBody(
                    activity.subjectId.toInt(),
                    activity.fromPage,
                    CodeRegistry.lastUpdateTime
                )
            )
            EventBus.getDefault().post(EmptyMarker())
        }
    }
}
