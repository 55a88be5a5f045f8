/*
 * Binds the choice layout of a bottom dialog that offers area filters in a three-column grid. It
 * rebuilds activity.filterItems from clones of activity.areaFilterItems and gives those clones to
 * a text choice adapter, which reads their name and selected flag through FilterNameGetter and
 * SelectedFilterGetter. Item selection, cancel and confirm are then passed to handlers that
 * receive the activity, the adapter or the dialog.
 */
package com.callalio.main.activity

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.EyesModeBindView
import app.ui.adapter.TextChoiceAdapter
import app.ui.clicks.ClickHandler
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.main.R
import app.listener.ItemClickHandler
import app.homework.callbacks.DismissClickListener
import app.util8.PrefsHelper
import com.callalio.common.bean.kt.FilterItemBean

internal class SubjectFilterDialogBinder(
    private val activity: UserInfoSubjectCollectActivity,
) : EyesModeBindView<BottomDialog>(R.layout.layout_choice) {
	override fun onBind(dialog: BottomDialog, v: View) {
		val recyclerView: RecyclerView = v.findViewById(R.id.rv_choice)
		val allCancel: View = v.findViewById(R.id.ll_all_cancel)
		val confirm: Button = v.findViewById(R.id.btn_confirm)

		// Clearing first stops repeated binds from stacking earlier items.
		activity.filterItems.clear()
		recyclerView.layoutManager = GridLayoutManager(activity, 3)
		val mAdapter =
		    TextChoiceAdapter<FilterItemBean>(FilterNameGetter, SelectedFilterGetter)
				.also { recyclerView.adapter = it }

		val areaId = PrefsHelper.getString2(
			"AREA_ID"
		)
		// With no stored AREA_ID, the selected flags already on areaFilterItems stay unchanged.
		// Otherwise only items whose id matches become selected.
		if (!areaId.isNullOrEmpty()) {
			activity.areaFilterItems.forEach {
				it.selected = it.id == areaId
			}
		}
		// The adapter works on these clones in filterItems rather than on the areaFilterItems
		// entries themselves.
		activity.areaFilterItems.forEach {
			activity.filterItems.add(it.clone())
		}
		mAdapter.setNewData(activity.filterItems)

		allCancel.setOnClickListener(DismissClickListener(dialog, 1))
		mAdapter.setOnItemSelectedListener(
		    ItemClickHandler(activity, mAdapter, 0)
		)
		confirm.setOnClickListener(ClickHandler(activity, dialog, 6))
	}
}
