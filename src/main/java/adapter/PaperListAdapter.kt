/*
 * Binds one search-result layout for two bean types, picking the fields by the item's runtime
 * type; listType only decides whether the tag shows. An item of neither type gets only the tag's
 * visibility set. Each bind replaces the row's click listener, so a recycled row opens the item
 * bound last.
 */
package adapter

import android.view.View
import com.callalio.common.bean.EliteBean
import com.callalio.common.bean.PaperBean
import com.callalio.paper.R
import com.callalio.paper.activity.EliteCatalogueActivity
import com.callalio.paper.activity.PaperDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Search page lists: hot albums ("HOT_ELITE") or papers ("LOCAL_PAPER"); a tap opens the item. */
class PaperListAdapter<T : Any>(data: MutableList<T>, private val listType: String) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.p5_item_search_paper, data) {

    override fun convert(holder: BaseViewHolder, item: T) {
        when (item) {
            is EliteBean -> {
                holder.setText(R.id.tv_paper_name, item.title ?: "")
                // An album's null counts show as 0, e.g. paperCount null and readSum 12 give "试卷0
                // 浏览12".
                holder.setText(R.id.tv_paper_info, "试卷${item.paperCount ?: 0}  浏览${item.readSum ?: 0}")
                holder.itemView.setOnClickListener { EliteCatalogueActivity.start(context, item.id?.toString()) }
            }
            is PaperBean -> {
                holder.setText(R.id.tv_paper_name, item.title ?: "")
                holder.setText(R.id.tv_paper_info, "题量${item.quesCount}  浏览${item.readSum}")
                holder.itemView.setOnClickListener { PaperDetailActivity.start(context, item.id, null) }
            }
        }
        // Set after the type branch, so it applies to every row whatever its type.
        holder.getView<View>(R.id.tv_paper_tag).visibility = if (listType == "HOT_ELITE") View.VISIBLE else View.GONE
    }
}
