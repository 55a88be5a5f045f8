/*
 * Fills the bottom filter dialog for MyUserInfoActivity with a three-column grid of area choices,
 * labelled and marked through FilterNameSelector and FilterSelectedSelector. Each bind first
 * applies the saved AREA_ID to areaFilterItems, then rebuilds selectedFilterItems from a clone()
 * of every entry and shows that list. Close, item and submit clicks go to shared listener classes
 * with numeric codes.
 */
package com.callalio.me.activity

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.TextChoiceAdapter
import app.ui.click.DismissClickListener
import app.ui.click.EyesModeBindView
import app.ui.click.ItemClickListener
import app.ui.listener.UserInfoClickListener
import app.util8.PrefsHelper
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.me.R
import kotlinx.android.synthetic.main.dialog_custom_bottom.view.*

class FilterDialogBinder(private val activity: MyUserInfoActivity) : EyesModeBindView<BottomDialog>(R.layout.dialog_custom_bottom) {
    override fun onBind(dialog: BottomDialog?, view: View?) {
        val customDialog = dialog as BottomDialog
        val v = view!!
        val recyclerView = v.bottomDialogRecycler
        val closeIv = v.bottomDialogClose
        val submit = v.bottomDialogSubmit
        // Cleared first so a repeated bind does not append a second set of items.
        activity.selectedFilterItems.clear()
        val gridLayoutManager = GridLayoutManager(activity, 3)
        recyclerView.layoutManager = gridLayoutManager
        val adapter = TextChoiceAdapter(FilterNameSelector, FilterSelectedSelector)
        recyclerView.adapter = adapter
        // Pre-select the saved area, if any
        val areaId = PrefsHelper.getString2("AREA_ID")
        // An absent or empty AREA_ID leaves the selected flags as they are; otherwise every item
        // whose id equals it is selected and every other item is deselected.
        if (areaId != null && areaId.isNotEmpty()) {
            activity.areaFilterItems.forEach {
                it.selected = it.id == areaId
            }
        }
        // Runs after the preselection, so each clone() is taken from the already updated items.
        activity.areaFilterItems.forEach {
            activity.selectedFilterItems.add(it.clone())
        }
        adapter.setList(activity.selectedFilterItems)
        closeIv.setOnClickListener(DismissClickListener(customDialog, 2))
        adapter.setOnItemClickListener(ItemClickListener(activity, adapter, 1))
        submit.setOnClickListener(UserInfoClickListener(activity, 1))
    }
}
