/*
 * Bottom-sheet content that lists filter options in a three-column grid under a title and reports
 * the user's pick. Tapping an unselected item calls the callback, marks as selected only the items
 * with that filter id, and closes the dialog. Tapping the already-selected item does nothing.
 */
package app.ui.click

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.TextChoiceAdapter
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.kt.CommonFilterBean

class FilterChooseDialog<T : CommonFilterBean>(
    private val title: String,
    private val data: List<T>,
    private val chooseCallback: (T) -> Unit
) : EyesModeBindView<BottomDialog>(R.layout.layout_common_base_chose) {

    override fun onBind(dialog: BottomDialog?, v: View) {
        val titleTV = v.findViewById<TextView>(R.id.textViewTitle)
        val recycler = v.findViewById<RecyclerView>(R.id.recyclerView)
        val closeIV = v.findViewById<ImageView>(R.id.iv_close)
        closeIV.setOnClickListener { dialog?.dismiss() }
        titleTV.text = title
        recycler.layoutManager = GridLayoutManager(v.context, 3)
        val adapter = TextChoiceAdapter(FilterNameFunction, FilterSelectedFunction)
        adapter.setItems(data as MutableList<CommonFilterBean>)
        recycler.adapter = adapter
        adapter.setItemClickListener { view, position ->
            val thisData = data[position]
            // Re-choosing the current filter returns early, so the callback does not fire again
            // and the dialog stays open.
            if (thisData.isSelected()) return@setItemClickListener
            chooseCallback(thisData)
            // The callback has already run at this point, so inside it the previous choice still
            // reads as selected.
            for (i in data) {
                i.setSelected(i.getFilterId() == thisData.getFilterId())
            }
            dialog?.dismiss()
        }
    }
}
