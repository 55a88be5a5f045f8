/*
 * Shows a single-level filter as a three-column grid in a full-width dropdown below an anchor
 * view. Taps on grid items and on the background view go to click listener objects that hold this
 * popup, and the chosen item reaches callers through OnFilterSelectListener. toggle opens the
 * popup when it is hidden and dismisses it when it is showing.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.FilterColorHexAdapter
import app.filter.BasePopupWindow2
import app.paper.pager.ActionClickListener
import app.ui.click.SelectionClickListener2
import com.callalio.paper.bean.FilterBean

/**
 * 网格筛选弹窗
 */
class GridFilterPopup(
    val context: Context,
    var items: List<FilterBean.ItemsBean>?
) : BasePopupWindow2(context){

    /**
     * The onItemSelectListener property delegates to this one, so setting either name sets the
     * same listener.
     */
    var listener: OnFilterSelectListener? = null
    /** listener, under the name the filter tabs' taps (FilterClickDispatcher) set it by. */
    var onItemSelectListener by ::listener

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true
        val view = rootView
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_filter_item)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        val adapter = FilterColorHexAdapter(items)
        adapter.setOnItemClickListener(SelectionClickListener2(this, 9))
        recyclerView.adapter = adapter

        view.findViewById<View>(R.id.view_filter_bg)
            .setOnClickListener(ActionClickListener(this, 10))
    }

    override fun getLayoutId(): Int = R.layout.pop_filter_grid

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /** toggle under the name the filter tabs call. */
    fun showAt(anchor: View) = toggle(anchor)

    /**
     * The x offset is the screen width minus 200, so on a 1080-pixel-wide display the dropdown is
     * shifted 880 pixels right of the anchor and 1 pixel down; an exception while showing is only
     * printed.
     */
    fun toggle(anchor: View) {
        if (!isShowing) {
            val screenWidth =
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
            try {
                showAsDropDown(anchor, screenWidth - 200, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            dismiss()
        }
    }

    interface OnFilterSelectListener {
        fun onItemSelected(position: Int, value: String)
        /** onItemSelected, as the grid tap (SelectionClickListener2) calls it. */
        fun onFilterSelected(position: Int, value: String) = onItemSelected(position, value)
    }
}
