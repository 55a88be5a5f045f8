/*
 * Shows a full-width popup that lists items of type T in a three-column grid. Each cell's text and
 * selected state come from the constructor's getText and checkedPredicate, which are reached
 * through the two mapper objects. The init block wires the grid, the row tap and the add button
 * into rootView, and then sets the popup flags. setItems later replaces what the grid shows.
 */
package app.filter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.ui.click.ListItemClickHandler
import app.click.ViewClickRouter

class ConditionPopupWindow<T>(
    context: Context,
    val getText: (T) -> String,
    val checkedPredicate: (T) -> Boolean,
    val onItemClick: (T) -> Unit
) : BasePopupWindow(context) {

    /**
     * Lazy, so the adapter is built on its first use in init. Its mappers call back into getText
     * and checkedPredicate on every bind.
     */
    private val adapter: ConditionAdapter by lazy {
        ConditionAdapter(
            ConditionTextMapper(this),
            ConditionCheckMapper(this)
        )
    }

    /**
     * This is declared above init, so it is already an empty list when init passes it to
     * setNewData.
     */
    @JvmField
    var items: MutableList<T> = ArrayList()

    init {
        // If rootView is null, no list or click handlers are wired, but the popup flags below are
        // still set.
        rootView?.run {
            val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
            recyclerview.adapter = adapter
            adapter.also {
                it.setNewData(items)
                recyclerview.layoutManager =
                    GridLayoutManager(recyclerview.context, 3)
                it.setOnItemClickListener(ListItemClickHandler(this@ConditionPopupWindow, 1))
            }
            findViewById<View>(R.id.tv_add_expansion).setOnClickListener(
                ViewClickRouter(this@ConditionPopupWindow, 10)
            )
        }
        setOnDismissListener(PopupDismissListener)
        isOutsideTouchable = true
        isFocusable = true
        isClippingEnabled = false
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        contentView = rootView
    }

    override fun getLayoutId(): Int = R.layout.layout_condition_popup_window

    /** The tap's callback and the list's adapter under the names the row tap (ListItemClickHandler) calls. */
    val onConditionSelected: (T) -> Unit get() = onItemClick
    val listAdapter: ItemAdapter<T, BaseViewHolder> get() = adapter

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    fun setItems(list: List<T>) {
        // The caller's list is copied, so later edits to it are not shown until setItems is called
        // again.
        this.items = list.toMutableList()
        adapter.setNewData(items)
    }

    private inner class ConditionAdapter(
        private val textGetter: (T) -> String,
        private val checkedPredicate: (T) -> Boolean
    ) : ItemAdapter<T, BaseViewHolder>(R.layout.item_condition_popup_window, null) {

        /**
         * The cell must contain a TextView with id tv_condition whose parent is a LinearLayout, or
         * the casts below throw.
         */
        override fun convert(holder: BaseViewHolder, item: T) {
            with(holder.itemView.findViewById<View>(R.id.tv_condition) as TextView) {
                text = textGetter(item)
                isSelected = checkedPredicate(item)
                // Three columns: the last one in each row gets no end margin.
                layoutParams = (layoutParams as LinearLayout.LayoutParams).also {
                    // For example, position 5 gives 5 % 3 = 2 and no margin, while position 4
                    // gives 1 and keeps a 30 px end margin.
                    it.marginEnd = if (holder.layoutPosition % 3 == 2) {
                        0
                    } else {
                        30
                    }
                }
            }
        }
    }
}

/** The no-op dismiss listener (NoOpPopupDismissListener) under the name the condition popup sets. */
private val PopupDismissListener = NoOpPopupDismissListener.INSTANCE
