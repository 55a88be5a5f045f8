/*
 * Handles list item clicks in one of two modes chosen by type. Type 0 treats target as
 * MeNewFragment and keeps a single selection over its filterItemList. Any other value treats
 * target as PageZujuanPickerActivity and toggles one class. The adapter passed to the constructor
 * is the one redrawn after each change. A target of the other type throws ClassCastException.
 */
package app.fragment.handlers

import android.view.View
import com.callalio.common.bean.SubjectsResponse
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.main.fragment.MeNewFragment
import com.callalio.paper.activity.PageZujuanPickerActivity
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemSelectListener
import app.ui.adapter.TextChoiceAdapter

class ItemClickListener(
    private val target: Any?,
    private val adapter: TextChoiceAdapter<*>,
    private val type: Int,
) : ItemSelectListener {

    override fun onItemClick(itemAdapter: ItemAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val self = target as MeNewFragment
                val recyAdapter = adapter
                // Single-select. The selected entry, if any, is cleared, then the entry with the
                // clicked id is marked.
                val oldIndex =
                    self.filterItemList.indexOfFirst { it.selected }
                val selectedItem = itemAdapter.getItem(position) as FilterItemBean
                // If no entry was selected, indexOfFirst gives -1 and getOrNull returns null, so
                // nothing is cleared.
                self.filterItemList.getOrNull(oldIndex)?.selected = false
                self.filterItemList.find { it.id == selectedItem.id }?.selected = true
                recyAdapter.notifyDataSetChanged()
            }

            else -> {
                val self = target as PageZujuanPickerActivity
                val recyAdapter = adapter
                // Multi-select. Toggles only the clicked class and redraws only that row.
                val subject = self.classList[position]
                subject.isSelected = !subject.isSelected
                recyAdapter.notifyItemChanged(position)
            }
        }
    }
}
