/*
 * Lists EssaySpecialIdBean entries in item_essay_special rows and wires two click handlers per
 * row. The name view passes the bean and the code 27 to DispatchClickListener. The whole row
 * passes the holder, the shared items list and this adapter to MultiActionClickListener with the
 * code 5.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import adapter.MultiActionClickListener
import android.widget.TextView
import app.click.DispatchClickListener
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.kt.EssaySpecialIdBean

class EssaySpecialAdapter(
    val items: MutableList<EssaySpecialIdBean>
) : ItemAdapter<EssaySpecialIdBean, BaseViewHolder>(R.layout.item_essay_special, items) {
    override fun convert(holder: BaseViewHolder, item: EssaySpecialIdBean) {
        val bean = item
        val tvName = holder.getView<TextView>(R.id.tv_name)
        // The background is set only for rows after the first. The first row's background is
        // cleared here.
        if (holder.layoutPosition > 0) {
            tvName.background =
                ContextCompat.getDrawable(context, R.drawable.bg_pastpaper_assist)
        } else {
            // Rows are recycled, so without this reset a view reused at position 0 would keep the
            // drawable set while it showed a later row.
            tvName.background = null
        }
        tvName.text = bean.name
        tvName.setOnClickListener(DispatchClickListener(bean, 27))
        // The listener is rebuilt on every bind, so it always holds the holder this row was last
        // bound with.
        holder.itemView.setOnClickListener(
            MultiActionClickListener(holder, items, this, 5)
        )
    }
}
