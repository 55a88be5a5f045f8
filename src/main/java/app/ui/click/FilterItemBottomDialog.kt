/*
 * Shows a bottom sheet of filter choices in a three-column grid and reports one chosen item
 * through onSelect. Tapping a cell makes it the only selected item and remembers it locally. The
 * confirm button passes that choice on and closes the sheet, while close dismisses without
 * reporting anything.
 */
package app.ui.click

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.TextChoiceAdapter
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.paper.R

class FilterItemBottomDialog(
    val items: List<FilterItemBean>,
    val selectedItem: FilterItemBean?,
    val onSelect: (FilterItemBean) -> Unit
) : EyesModeBindView<BottomDialog>(R.layout.layout_bath_bottom_filter_item) {
    override fun onBind(dialog: BottomDialog, v: View) {
        dialog.setAllowInterceptTouch(false)
        v.findViewById<View>(R.id.btn_close).setOnClickListener { dialog.dismiss() }

        val rvFilterItemChoice: RecyclerView = v.findViewById(R.id.rv_filter_item_choice)
        val btnConfirm: AppCompatButton = v.findViewById(R.id.btn_confirm)

        rvFilterItemChoice.layoutManager = GridLayoutManager(v.context, 3)
        val adapter = TextChoiceAdapter<FilterItemBean>(
            { it.name },
            { it.selected }
        )
        adapter.setItems(items)

        // Starts from the entry whose id matches selectedItem, so confirming without tapping
        // returns the preselected item; if nothing matches, confirm does nothing until a cell is
        // tapped.
        var selectedChoice: FilterItemBean? = items.firstOrNull { it.id == selectedItem?.id }
        adapter.setOnItemClickListener { _, _, pos ->
            val item = items[pos]
            // Clearing every flag before setting one keeps a single selection; these are the
            // caller's own item objects, so the flags stay changed after the sheet closes.
            items.forEach { it.isSelected = false }
            item.isSelected = true
            selectedChoice = item
            adapter.notifyDataSetChanged()
        }

        btnConfirm.setOnClickListener {
            val selected = selectedChoice
            if (selected != null) {
                onSelect(selected)
                dialog.dismiss()
            }
        }

        rvFilterItemChoice.adapter = adapter
    }
}
