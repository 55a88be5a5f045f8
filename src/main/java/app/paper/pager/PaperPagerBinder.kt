/*
 * Fills the bottom dialog's layout by making the close icon dismiss the dialog and loading a
 * three-column grid with PaperPagerAdapter cells built from the given items. The dialog received
 * here is passed down so each cell's click listener can act on it.
 */
package app.paper.pager

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.paper.R
import com.callalio.paper.activity.paperinfozujuan.EditeDiffAndQuesCountActivity
import com.callalio.paper.bean.BasePagerConfigItem
import app.ui.click.EyesModeBindView
import app.ui.listener.DialogDismissClickListener

class PaperPagerBinder(private val activity: EditeDiffAndQuesCountActivity, private val items : List<BasePagerConfigItem>, private val selectedIndex: Int, private val mode : Int) : EyesModeBindView<BottomDialog>(R.layout.dialog_paper_diff_quescount_config) {

    override fun onBind(dialog: BottomDialog?, v: View?) {
        // When the view is null, nothing is bound.
        v?.apply {
            val rvItems = findViewById<RecyclerView>(R.id.rvItems)
            findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener(DialogDismissClickListener(dialog, 1))
            rvItems.layoutManager = GridLayoutManager(activity, 3)
            rvItems.adapter = PaperPagerAdapter(items, activity, dialog, selectedIndex, mode)
        }
    }
}
