/*
 * Shows a generic full-width popup of options in a three-column grid, where the caller supplies
 * how to get an item's text and selected state and what a click does. ItemAdapter reads these
 * through TextGetter and SelectedGetter, which call the popup's lambdas at each bind. Items arrive
 * through setItems, which stores them and refreshes the adapter. Item clicks and cancel go to
 * listeners constructed with this popup.
 */
package app.galriza

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.BasePopupWindow
import app.ui.click.ItemClickHandler
import app.ui.click2.OnClickDispatcher
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

class SelectPopup<T>(
    context: Context,
    val textGetter: (T) -> String,
    val selectedGetter: (T) -> Boolean,
    val onItemClick: (T) -> Unit
    ) : BasePopupWindow(context) {

    /**
     * The lazy adapter is first touched in init, once the constructor lambdas are already
     * assigned.
     */
    val adapter: ItemAdapter by lazy { ItemAdapter(TextGetter(this), SelectedGetter(this)) }

    @JvmField
    var items: List<T> = ArrayList()
    /**
     * Assigning the items field directly does not refresh the grid; setItems also pushes the list
     * to the adapter.
     */
    fun setItems(items: List<T>) { this.items = items; adapter.setList(items) }

    override fun getLayoutId(): Int = R.layout.view_blank

    init {
        val popupView = rootView
        // If there is no root view, nothing is bound and the content view ends up null.
        if (popupView != null) {
            val mRv = popupView.findViewById<RecyclerView>(R.id.rv_popup_option)
            mRv.adapter = adapter
            // At this point items is still the empty initial list, so the grid is empty until
            // setItems is called.
            adapter.setList(items)
            mRv.layoutManager = GridLayoutManager(mRv.context, 3)
            adapter.setOnItemClickListener(ItemClickHandler(this, 3))
            val cancel = popupView.findViewById<View>(R.id.tv_popup_cancel)
            cancel.setOnClickListener(OnClickDispatcher(this, 7))
        }
        setOnDismissListener(DismissListener.FIRST_DISMISS)
        isOutsideTouchable = true
        isFocusable = true
        isClippingEnabled = false
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        contentView = popupView
    }

    /**
     * As an inner class, it shares the popup's T. Its own textGetter and selectedGetter parameters
     * are the wrappers passed in, not the popup's lambdas.
     */
    inner class ItemAdapter(val textGetter: (T) -> String, val selectedGetter: (T) -> Boolean) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_click, null) {
        override fun convert(holder: BaseViewHolder, item: T) {
            val tv = holder.itemView.findViewById<TextView>(R.id.tv_item_click)
            val s = textGetter.invoke(item)
            tv.text = s
            tv.setSelected(selectedGetter.invoke(item))
            // The cast throws if the item_click layout does not place the TextView in a
            // LinearLayout.
            val lp = tv.layoutParams as LinearLayout.LayoutParams
            // Last item of each row of three gets no end margin, the others 30
            lp.setMarginEnd(if (holder.getLayoutPosition() % 3 == 2) 0 else 30)
            tv.setLayoutParams(lp)
        }
    }

    companion object {
        const val ZERO: Int = 0

        /** Read by the listeners only to make sure the class is initialised. */
        @JvmField
        val staticInit = 0
    }
}
