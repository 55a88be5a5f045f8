package app.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 文本选择列表 adapter
  */
class TextChoiceAdapter<T> (
    private val getText: (item: T) -> String?,
    private val isSelected: (item: T) -> Boolean
) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.common_text_choice_adapter_item_text){

    /**
     * Text and selected state are recomputed on every bind. A selection change shows only once the
     * row is rebound.
     */
    override fun convert(holder: BaseViewHolder, item: T) {
        val tvName = holder.itemView.findViewById<TextView>(R.id.tv_name)
        tvName.text = getText(item)
        tvName.isSelected = isSelected(item)
    }

    fun setItems(items: List<T>) = setList(items)

    /** setList and the row tap under the names the chapter dialog and the area filter use. */
    fun setData(items: List<T>) = setList(items)
    var itemSelectListener: OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)
    fun setOnItemSelectedListener(listener: OnItemClickListener?) = setOnItemClickListener(listener)

    /** The row tap under the name the me tab's area filter sets it by. */
    var itemClickListener: OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)

    fun setItemClickListener(listener: (View, Int) -> Unit) = setOnItemClickListener { _, view, position -> listener(view, position) }
}
