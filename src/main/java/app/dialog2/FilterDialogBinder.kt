/*
 * Binds a bottom-dialog filter picker. It shows the items in a three-column grid, marks the one
 * whose id matches currentItem, and hands selection to ItemClickHandler3 with the callback, the
 * items and the dialog.
 */
package app.dialog2

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.SpacedTextChoiceAdapter
import app.ui.click.DialogCloseListener
import app.ui.click.EyesModeBindView
import app.ui.click.ItemClickHandler3
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.paper.R

class FilterDialogBinder(
    val items: List<FilterItemBean>,
    val currentItem: FilterItemBean?,
    val onItemSelected: (FilterItemBean) -> Unit
) : EyesModeBindView<BottomDialog>(R.layout.layout_dialog_filter) {

    override fun onBind(dialog: BottomDialog?, v: View) {
        // The cast throws if the dialog is null.
        val bottomDialog = dialog as BottomDialog
        bottomDialog.setAllowInterceptTouch(false)

        v.findViewById<View>(R.id.iv_close).setOnClickListener(DialogCloseListener(bottomDialog, 5))

        val rvList = v.findViewById<RecyclerView>(R.id.rv_list)
        // Three columns, so seven items form three rows, the last holding one.
        rvList.layoutManager = GridLayoutManager(v.context, 3)

        // Item text comes from FilterItemNameFunction. Highlighting comes from comparing ids with
        // currentItem.
        val adapter = SpacedTextChoiceAdapter(
            FilterItemNameFunction,
            FilterItemSelectedPredicate(currentItem)
        )
        adapter.setItems(items)

        // Set before the adapter is attached to the list.
        adapter.selectListener = ItemClickHandler3(onItemSelected, items, bottomDialog, 1)
        rvList.adapter = adapter
    }
}
