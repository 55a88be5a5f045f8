/*
 * Text choice list whose rows take their label and selected state from the two lambdas. Each item
 * gets an end margin of 30 px, except every third item.
 */
package app.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 带间距的文本选择列表 adapter
  */
class SpacedTextChoiceAdapter<T> (
    private val getText: (item: T) -> String,
    private val isSelected: (item: T) -> Boolean
) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.common_text_choice2_adapter_item_text) {

    override fun convert(holder: BaseViewHolder, item: T) {
        val name = holder.itemView.findViewById<TextView>(R.id.tv_name)
        name.text = getText(item)
        name.isSelected = isSelected(item)
        // The cast requires tv_name to sit in a LinearLayout.
        val layoutParams = name.layoutParams as LinearLayout.LayoutParams
        // Positions 2, 5, 8 and so on get 0, and all others get 30. For example, position 4 gives
        // 4 % 3 = 1, so its margin is 30.
        layoutParams.marginEnd = if (holder.layoutPosition % 3 == 2) 0 else 30
        name.layoutParams = layoutParams
    }

    fun setItems(items: List<T>) = setList(items)

    /** setList under the name the class filter popup calls. */
    fun refresh(items: List<T>) = setList(items)

    /** The items, under the name the class filter popup reads them by. */
    fun getList(): List<T> = data

    /**
     * Reads and writes the adapter's single item click listener, so it and setOnItemClickListener
     * replace each other.
     */
    var selectListener: OnItemClickListener?
        get() = getOnItemClickListener()
        set(listener) = setOnItemClickListener(listener)
}
