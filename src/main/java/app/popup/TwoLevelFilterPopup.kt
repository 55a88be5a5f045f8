/*
 * Shows a two-level filter in a full-width dropdown: one list of first-level items and one of the
 * children of the selected first-level items. Taps on each list and on the background view go to
 * click listener objects that hold this popup, and results reach callers through
 * OnFirstLevelSelectListener. toggle opens or dismisses the popup.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.FilterItemAdapter
import app.adapter4.FirstLevelFilterAdapter
import app.filter.BasePopupWindow2
import app.paper.pager.ActionClickListener
import app.ui.click.SelectionClickListener
import app.ui.click.SelectionClickListener2
import com.callalio.paper.bean.FilterBean

/**
 * 两级筛选弹
 */
class TwoLevelFilterPopup(
    val context: Context,
    @JvmField
    val firstLevelItems: List<FilterBean.ItemsBean>
) : BasePopupWindow2(context) {

    /**
     * onItemSelectListener delegates here, so both names share one listener.
     */
    var listener: OnFirstLevelSelectListener? = null
    /** listener, under the name the filter tabs' taps (FilterClickDispatcher) set it by. */
    var onItemSelectListener by ::listener

    /**
     * Filled in init with the children of every selected first-level item that has any, in
     * first-level order; two selected items contribute both child lists.
     */
    @JvmField
    var secondLevelItems: ArrayList<FilterBean.ItemsBean> =
        ArrayList<FilterBean.ItemsBean>()

    /**
     * Constructed with secondLevelItems before init fills that list; secondLevelAdapter is the
     * same adapter object under a second name, exposed as a Java field.
     */
    val secondAdapter = FilterItemAdapter(secondLevelItems)
    @JvmField
    val secondLevelAdapter = secondAdapter

    init {
        for (firstLevelItem in firstLevelItems) {
            if (firstLevelItem.isSelected && firstLevelItem.children != null && firstLevelItem.children.isNotEmpty()) {
                secondLevelItems.addAll(firstLevelItem.children)
            }
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true
        val view = rootView

        val rvFirstLevel = view.findViewById<RecyclerView>(R.id.rv_first_filter_item)
        rvFirstLevel.layoutManager = LinearLayoutManager(context)
        val firstAdapter = FirstLevelFilterAdapter(firstLevelItems)
        firstAdapter.itemSelectListener = SelectionClickListener(this, firstAdapter, 3)
        rvFirstLevel.adapter = firstAdapter

        val rvSecondLevel = view.findViewById<RecyclerView>(R.id.rv_second_filter_item)
        rvSecondLevel.layoutManager = LinearLayoutManager(context)
        secondAdapter.itemSelectListener = SelectionClickListener2(this, 10)
        rvSecondLevel.adapter = secondAdapter

        view.findViewById<View>(R.id.view_filter_bg)
            .setOnClickListener(ActionClickListener(this, 11))
    }

    override fun getLayoutId(): Int = R.layout.pop_filter_two_level

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /** toggle under the name the filter tabs call. */
    fun showAt(anchor: View) = toggle(anchor)

    /**
     * When hidden, opens the dropdown shifted right by the screen width minus 200 and 1 pixel
     * down; otherwise dismisses it. A failure to show is only printed.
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

    interface OnFirstLevelSelectListener {
        fun onItemSelected(position: Int, value: String)
    }
}
