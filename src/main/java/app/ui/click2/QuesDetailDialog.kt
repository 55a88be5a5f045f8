/*
 * Shows a question's detail in a bottom dialog. The content class keeps the response and page
 * type. On bind it wires the close button, the audio release on dismiss, the question view with
 * its paper-source action, the answer info and the player controls.
 */
package app.ui.click2

import android.view.View
import android.widget.ImageView

import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.view.CommonAnswerInfo
import com.callalio.common.view.CommonQuesView
import com.callalio.main.R

import app.homework.callbacks.DismissClickListener
import app.playback.AudioHelper
import app.ui.click.EyesModeBindView

class QuesDetailDialog(
    response: QuesDetailResponse,
    pageType: Int
) : BottomDialog(
    QuesDetailDialogContent(response, pageType)
) {
    /**
     * Holds the data read at bind time; OpenPaperDetailAction reads response from this object when
     * it is invoked.
     */
    class QuesDetailDialogContent : EyesModeBindView<BottomDialog> {
        val response: QuesDetailResponse
        val pageType: Int

        constructor(
            response: QuesDetailResponse,
            pageType: Int
        ) : super(R.layout.dialog_ques_detail) {
            this.response = response
            this.pageType = pageType
        }

        override fun onBind(dialog: BottomDialog, view: View) {
            val bottomDialog = dialog
            view.findViewById<ImageView>(R.id.dialog_cancel).setOnClickListener(
                DismissClickListener(bottomDialog, 1)
            )

            // Registered before the player is bound, this callback releases it through this same
            // view when the dialog is dismissed.
            bottomDialog.setDialogLifecycleCallback(BottomDialogDismissCallback(view))

            val quesView: CommonQuesView = view.findViewById<CommonQuesView>(R.id.ques_temp_view)
            CommonQuesView.bindQuesResponse(
                quesView,
                response,
                OpenPaperDetailAction(this)
            )

            quesView.findViewById<View>(R.id.ques_ic_kind_container)?.visibility = View.GONE

            val answerInfo: CommonAnswerInfo =
                view.findViewById<CommonAnswerInfo>(R.id.ques_answer_info)
            answerInfo.bindQuesResponse(response, true, null)
            // vip is true for every pageType except 1, so 2 gives true and 1 gives false.
            answerInfo.vip = 1 != pageType

            AudioHelper.bindPlayerControls(
                response.audio,
                view
            )
        }
    }
}
