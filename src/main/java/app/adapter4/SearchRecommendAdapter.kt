/*
 * Shows each SearchRecommendBean name as a tappable label and passes the tapped name to
 * onKeywordClick.
 */
package app.adapter4

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.paper.bean.SearchRecommendBean

class SearchRecommendAdapter(
    data: ArrayList<SearchRecommendBean>,
    var onKeywordClick: ((data: String) -> Unit)?
) : ItemAdapter<Any, BaseViewHolder>(R.layout.item_search_recommend, data as MutableList<Any>) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as SearchRecommendBean
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_recommend_labels).text = item.name
        itemView.findViewById<LinearLayout>(R.id.ll_recommend_labels).setOnClickListener {
            // Read at tap time, so a callback set after binding still runs. When it is null the
            // tap does nothing, and a null name is passed as an empty string.
            onKeywordClick?.also {
                it(item.name ?: "")
            }
        }
    }
}
