/*
 * Fills the dialog_filter bottom sheet with the filter choices from HomeChildFragment. The choices
 * appear in a three-column grid, and the header text shows either the current pick or a prompt.
 * There are two sources for the header, applied in order: the recommendation flag, then a stored
 * area for logged-in users. Because the area block runs second, it overrides the first whenever it
 * applies. The click listener gets the header views so that a later pick can update them.
 */
package app.fragment.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.TextChoiceAdapter
import app.ui.click.DialogCloseListener
import app.ui.click.EyesModeBindView
import app.util8.PrefsHelper
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.main.R
import com.callalio.main.fragment.HomeChildFragment

@Suppress("UNCHECKED_CAST")
class FilterDialogBinder2(private val fragment: HomeChildFragment) : EyesModeBindView<BottomDialog>(R.layout.dialog_filter) {
    public override fun onBind(dialog: BottomDialog, view: View) {
        val d = dialog
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvSelected = view.findViewById<TextView>(R.id.tv_selected)
        val tvUnselected = view.findViewById<TextView>(R.id.tv_unselected)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val ivClose = view.findViewById<View>(R.id.iv_close)

        recyclerView.layoutManager = GridLayoutManager(fragment.context, 3)
        // FilterItemNameMapper gives each cell its label, and SelectedFilterSelector marks a cell
        // as chosen from its selected flag.
        val adapter = TextChoiceAdapter(
            FilterItemNameMapper,
            SelectedFilterSelector
        )
        recyclerView.adapter = adapter

        // With recommendation on, the selected item goes in the header and only the unselected
        // items stay in the grid. If none is selected, the header is blank.
        if (fragment.ipRecommendEnabled) {
            tvUnselected.visibility = View.GONE
            tvSelected.visibility = View.VISIBLE
            val selected = fragment.filterItems.firstOrNull { it.selected }
            tvSelected.text = selected?.name ?: ""
            tvSelected.setSelected(true)
            adapter.setItems(fragment.filterItems.filter { !it.selected })
        } else {
            tvUnselected.visibility = View.VISIBLE
            tvSelected.visibility = View.GONE
            adapter.setItems(fragment.filterItems)
        }

        if (fragment.loggedIn) {
            // The stored area id is written into fragment.subjectName, so the fragment keeps that
            // value after the dialog closes.
            fragment.subjectName = PrefsHelper.getString2("AREA_ID")
            val areaId = fragment.subjectName
            // A stored area id above 1 means the user has picked an area
            if (areaId != null && areaId.isNotEmpty() && areaId.toInt() > 1) {
                tvUnselected.visibility = View.GONE
                tvSelected.visibility = View.VISIBLE
                tvTitle.text = "当前所设地区"
                tvSelected.text = PrefsHelper.getString2("AREA_NAME")
                tvSelected.setSelected(true)
                adapter.setItems(fragment.filterItems.filter { !it.selected })
            }
        }

        ivClose.setOnClickListener(DialogCloseListener(d, 3))

        // The listener holds the dialog and all three header views, so choosing an item can change
        // the header and close the sheet.
        val clickListener = FilterItemClickListener(
            fragment,
            d,
            tvUnselected,
            tvSelected,
            tvTitle
        )
        adapter.setOnItemClickListener(clickListener)
    }
}
