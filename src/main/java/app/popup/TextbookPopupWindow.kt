/*
 * Builds a picker with two grids, three per row. Versions use StageVersionAdapter, with
 * FilterItemClickListener handling taps. Textbooks use textbookAdapter, which is backed by
 * textbookList, so TextbookRequestCallback can refill that list and notify the adapter. A textbook
 * tap toggles isChecked under rules that depend on showAllOption, where id 0 marks the
 * all-textbooks entry. A background tap only forwards to dismissListener.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paper.ui.FilterItemClickListener
import app.ui.adapter.FilterAdapter
import app.ui.adapter.StageVersionAdapter
import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.bean.TextbookVersionResponse

class TextbookPopupWindow(
    val mContext: Context,
    textbookVersionList: List<TextbookVersionResponse>,
    textbookList: List<TextbookResponse>,
    @JvmField
    var showAllOption: Boolean?
) {

    @JvmField
    var dismissListener: PopupWindow.OnDismissListener? = null
    @JvmField
    var selectionListener: OnTextbookSelectedListener? = null
    @JvmField
    val versionList = ArrayList<TextbookVersionResponse>()
    fun getVersionList() = versionList
    @JvmField
    var textbookList = ArrayList<TextbookResponse>()
    @JvmField
    val textbookAdapter = FilterAdapter(this.textbookList, 2)
    fun getTextbookAdapter() = textbookAdapter
    @JvmField
    var rootView: View

    init {
        rootView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.popwindow_textbook_select, null)
        versionList.addAll(textbookVersionList)
        this.textbookList.addAll(textbookList)

        // 设置版本列表
        val versionRecyclerView = rootView.findViewById<RecyclerView>(R.id.rv_textbook_version)
        versionRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        val versionAdapter = StageVersionAdapter(versionList, 1)

        versionAdapter.itemClickListener = FilterItemClickListener(this, versionAdapter, 1)

        versionRecyclerView.adapter = versionAdapter

        // 设置教材列表
        val textbookRecyclerView = rootView.findViewById<RecyclerView>(R.id.rv_textbook)
        textbookRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        // Toggles only the tapped row. Without the all option, rows changed indirectly are not redrawn here.
        textbookAdapter.setOnItemClickListener { adpt, view, pos ->
            (adpt.getItem(pos) as? TextbookResponse)?.let { item ->
                val isCheckedItem = item.isChecked
                // Without the all option, checking a row with a nonzero id first looks for a
                // checked id-0 row. Example: with [id 0 unchecked, id 5 unchecked], tapping id 5
                // checks row 0 and then id 5. After that, tapping an unchecked id 7 finds id 0
                // checked and changes nothing.
                if (showAllOption != true) {
                    if (!isCheckedItem && item.id != 0) {
                        var selectedItemsHasForZero = true
                        for (tbk in this.textbookList) {
                            if (tbk.isChecked != item.isChecked && tbk.id == 0) {
                                selectedItemsHasForZero = false
                            }
                        }
                        if (!selectedItemsHasForZero) return@setOnItemClickListener
                        if (this.textbookList.isNotEmpty() && this.textbookList[0].id == 0) {
                            this.textbookList[0].isChecked = true
                        }
                    }
                    // Unchecking, and tapping the id-0 row, skip the checks above and only flip
                    // the tapped row.
                    item.isChecked = !isCheckedItem

                } else {
                    if (item.id == 0) {
                        // The all-textbooks row can only be turned on here. Tapping it while it is
                        // checked leaves it checked.
                        if (!isCheckedItem) item.isChecked = !isCheckedItem
                    } else {
                        if (isCheckedItem) {
                            // Unchecking any textbook also unchecks row 0 and redraws it. This
                            // assumes the all option is the first entry and the list is not empty.
                            this.textbookList[0].isChecked = false
                            textbookAdapter.notifyItemChanged(0)
                        }
                        item.isChecked = !isCheckedItem
                    }
                }
                textbookAdapter.notifyItemChanged(pos)
            }
        }

        textbookRecyclerView.adapter = textbookAdapter

        // 背景点击
        rootView.findViewById<View>(R.id.view_filter_bg).setOnClickListener(View.OnClickListener {
            // Only notifies dismissListener; nothing here hides or detaches rootView.
            dismissListener?.onDismiss()

        })

    }

    interface OnTextbookSelectedListener {
        fun onTextbookSelected(selectedTextbooks: List<TextbookResponse>)
    }
}
