/*
 * Binds the answer-sheet bottom dialog for an online test that is in progress. onBind wires the
 * submit text to a ClickHandler and the close icon to a DialogCloseListener, each given the
 * dialog. It then lays the RecyclerView out as wrapping rows and fills it from
 * activity.answerSheets through OnlineTestAnswerSheetAdapter, which also receives the dialog.
 */
package app.homework.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.homework.R
import com.callalio.homework.activity.OnlineTestAnswerActivity
import app.ui.ClickHandler
import app.ui.click.DialogCloseListener
import app.ui.click.EyesModeBindView

class AnswerSheetDialogBinder(val activity: OnlineTestAnswerActivity) :
    EyesModeBindView<BottomDialog>(R.layout.dialog_test_result_answer_sheet) {
    override fun onBind(o: BottomDialog?, view: View?) {
        // A null dialog makes this cast throw, while a null view only skips the binding below.
        val dialog = o as BottomDialog
        if (view != null) {
            val activity = this.activity
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            view.findViewById<AppCompatTextView>(R.id.dataSubmit).setOnClickListener(
                ClickHandler(
                    dialog,
                    activity,
                    5
                )
            )
            view.findViewById<AppCompatImageView>(R.id.close).setOnClickListener(
                DialogCloseListener(
                    dialog,
                    1
                )
            )
            // Row direction, wrapping on and start alignment, so question cells fill each line
            // before moving to the next.
            val manager = FlexboxLayoutManager(view.context)
            manager.flexDirection = 0
            manager.flexWrap = 1
            manager.justifyContent = 0
            recyclerView.layoutManager = manager
            val list = activity.answerSheets
            recyclerView.adapter = OnlineTestAnswerSheetAdapter(
                activity,
                dialog,
                list
            )
        }
    }
}
