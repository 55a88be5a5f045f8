/*
 * Fills the bottom filter dialog with a three-column grid of text choices built from the
 * fragment's filterItems. First, the selected flags are synced to the saved AREA_ID preference.
 * The items are then cloned into filterItemList, and the adapter receives the clones, not the
 * originals. The close icon dismisses the dialog, and the confirm button hands off to
 * MeClickListener.
 */
package com.callalio.main.fragment

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.TextChoiceAdapter
import app.homework.callbacks.DismissClickListener
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.main.R
import app.ui.click.EyesModeBindView
import app.fragment.handlers.ItemClickListener
import app.fragment.handlers.MeClickListener
import app.util8.PrefsHelper

class FilterDialogBinder(private val meNewFragment: MeNewFragment) : EyesModeBindView<BottomDialog>(R.layout.dialog_bottom_my_filter) {
    override fun onBind(dialog: BottomDialog, view: View) {
        val bottomDialog = dialog
        val recyclerView = view.findViewById<RecyclerView>(R.id.mRecyclerView)
        val imgClose = view.findViewById<View>(R.id.imageView)
        val btnDetermine = view.findViewById<Button>(R.id.btn_determine)

        // The list is cleared on every bind, so reopening the dialog does not add a second set of
        // copies.
        meNewFragment.filterItemList.clear()
        recyclerView.setLayoutManager(GridLayoutManager(meNewFragment.getContext(), 3))
        val textChoiceAdapter = TextChoiceAdapter(FilterItemNameMapper, FilterItemSelectedMapper)
        recyclerView.setAdapter(textChoiceAdapter)
        val areaId = PrefsHelper.getString2("AREA_ID")
        // A null or empty AREA_ID leaves the existing flags as they are. Otherwise only items
        // whose id equals it end up selected, and if none match, none are selected.
        if (areaId != null && !areaId.isEmpty()) {
            for (filterItemBean in meNewFragment.filterItems) {
                filterItemBean.selected = filterItemBean.id == areaId
            }
        }

        for (filterItemBean in meNewFragment.filterItems) {
            // Cloning happens after the preference sync, so the copies carry the synced selected
            // flags.
            meNewFragment.filterItemList.add(filterItemBean.clone())
        }
        textChoiceAdapter.setItems(meNewFragment.filterItemList)
        imgClose.setOnClickListener(DismissClickListener(bottomDialog, 2))
        textChoiceAdapter.itemClickListener = ItemClickListener(meNewFragment, textChoiceAdapter, 0)
        btnDetermine.setOnClickListener(MeClickListener(meNewFragment, 3))
    }
}
