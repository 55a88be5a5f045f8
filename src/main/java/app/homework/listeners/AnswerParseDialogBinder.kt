/*
 * Fills a bottom dialog with a grid of answer-parse question numbers taken from the activity. When
 * the dialog binds its view, onBind wires the close icon to a DialogCloseListener, lays the
 * RecyclerView out as wrapping rows and passes activity.answerSheetBeans to
 * AnswerParseSheetAdapter along with the dialog, so each cell can use both.
 */
package app.homework.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.homework.R
import com.callalio.homework.activity.OnlineTestAnswerParseActivity
import app.ui.click.DialogCloseListener
import app.ui.click.EyesModeBindView

class AnswerParseDialogBinder(val activity: OnlineTestAnswerParseActivity) :
    EyesModeBindView<BottomDialog>(2131493091) {
    override fun onBind(o: BottomDialog?, view: View?) {
        val dialog = o as BottomDialog
        // A null view skips all binding, but the cast above throws first if the dialog is null.
        if (view != null) {
            val activity = this.activity
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            view.findViewById<AppCompatImageView>(R.id.close).setOnClickListener(
                DialogCloseListener(
                    dialog,
                    2
                )
            )
            // Row direction, wrapping on and items packed at the start, so question cells flow
            // along a line and continue on the next.
            val manager = FlexboxLayoutManager(view.context)
            manager.flexDirection = 0
            manager.flexWrap = 1
            manager.justifyContent = 0
            recyclerView.layoutManager = manager
            val list = activity.answerSheetBeans
            recyclerView.adapter = AnswerParseSheetAdapter(
                activity,
                dialog,
                list
            )
        }
    }
}
