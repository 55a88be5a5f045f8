/*
 * Binds a ranked list of titles into item_rank, reading each item as EliteBean or PaperBean
 * according to type and numbering rows from their layout position.
 */
package app.adapter4

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.EliteBean
import com.callalio.common.bean.PaperBean

class RankAdapter<T>(list: List<T>, val type: String) :
    ItemAdapter<T, BaseViewHolder>(R.layout.item_rank, list as MutableList<T>) {

    override fun convert(holder: BaseViewHolder, item: T) {
        val itemView = holder.itemView
        val tvRank = holder.getView<TextView>(R.id.item_rank)
        val tv_title = holder.getView<TextView>(R.id.item_rank_name)
        val paper_recommend = holder.getView<LinearLayout>(R.id.paper_recommend)

        // type decides the cast: HOT_ELITE expects EliteBean and any other value expects
        // PaperBean, so an item of the other class throws ClassCastException.
        if (type == "HOT_ELITE") {
            if (item != null) {
                tv_title.text = (item as EliteBean).title
            }
        } else {
            if (item != null) {
                tv_title.text = (item as PaperBean).title
            }
        }
        // The rank is the position plus one. Positions 0, 1 and 2 get their own backgrounds and
        // every later row shares rank_top_other, so position 1 shows 2 on rank_top_second.
        tvRank.text = "${holder.layoutPosition + 1}"
        if (holder.layoutPosition == 0) {
            tvRank.background = itemView.resources.getDrawable(R.drawable.rank_top_first)
        } else if (holder.layoutPosition == 1) {
            tvRank.background = itemView.resources.getDrawable(R.drawable.rank_top_second)
        } else if (holder.layoutPosition == 2) {
            tvRank.background = itemView.resources.getDrawable(R.drawable.rank_top_third)
        } else {
            tvRank.background = itemView.resources.getDrawable(R.drawable.rank_top_other)
        }
        paper_recommend.setOnClickListener {
        }
    }
}
