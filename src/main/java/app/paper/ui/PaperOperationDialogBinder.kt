/*
 * Fills the paper detail's operation bottom sheet: hides the floating view while the sheet is up,
 * wires the cancel button to close it, and shows the operations in a four-column grid through
 * PaperOperationAdapter. PaperDetailDismissCallback shows the floating view again on dismiss.
 */
package app.paper.ui

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.homework.callbacks.DismissClickListener
import app.ui.click.EyesModeBindView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.paper.activity.PaperDetailActivity
import com.callalio.paper.bean.PaperOperationContentBean
import floatview.FloatViewManager

class PaperOperationDialogBinder(
    private val activity: PaperDetailActivity,
    private val items: List<PaperOperationContentBean>
) : EyesModeBindView<BottomDialog>(R.layout.fragment_operation_pop) {
    override fun onBind(baseDialog: BottomDialog?, v: View?) {
        val dialog = baseDialog as BottomDialog
        // Runs before v is checked, so the floating view is hidden even when no view is given.
        FloatViewManager.setVisible(false, "paper_detail_float", false)
        if (v != null) {
            (v.findViewById<View>(R.id.ibCancel) as ImageButton)
                .setOnClickListener(DismissClickListener(dialog, 5))
            val recyclerView = v.findViewById<View>(R.id.recyclerView_menu) as RecyclerView
            // Four columns, so eight operations fill two rows.
            recyclerView.layoutManager = GridLayoutManager(activity, 4)
            recyclerView.adapter = PaperOperationAdapter(items, activity, dialog)
        }
    }
}
