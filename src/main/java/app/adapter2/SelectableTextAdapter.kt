/*
 * Shows any item type as a selectable text chip: the caller's getText supplies the label and
 * isSelected sets the selected state. It starts with no data, so items must be supplied later.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectableTextAdapter<T>(
  private val getText: (T) -> String,
  private val isSelected: (T) -> Boolean,
) :
  ItemAdapter<T, BaseViewHolder>(R.layout.item_paper_basic_filter, null) {
  override fun convert(helper: BaseViewHolder, item: T) {
    val tvText = helper.itemView.findViewById<TextView>(R.id.tv_text)
    tvText.text = getText.invoke(item)
    tvText.isSelected = isSelected.invoke(item)
    val params = tvText.layoutParams as LinearLayout.LayoutParams
    // The last chip of each group of three (positions 2, 5, 8…) gets no end margin; the others get
    // 30 pixels.
    params.marginEnd =
      if (helper.layoutPosition % 3 == 2) 0 else 30
    tvText.layoutParams = params
  }
}
