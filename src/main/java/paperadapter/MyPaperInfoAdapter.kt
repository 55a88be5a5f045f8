package paperadapter

import com.callalio.paper.R
import com.callalio.paper.bean.BreakdownTable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Rows of MyPaperInfoActivity: one saved difficulty / question-count table each, with its title,
 * question count and save time, and the delete / edit buttons that ItemClickListener (kind 3)
 * handles.
 */
class MyPaperInfoAdapter(data: MutableList<BreakdownTable>) :
    BaseQuickAdapter<BreakdownTable, BaseViewHolder>(R.layout.p5_item_my_paper_info, data) {

    init {
        addChildClickViewIds(R.id.delete_diff_and_ques_count_tv, R.id.update_and_diff_and_ques_count_tv)
    }

    override fun convert(holder: BaseViewHolder, item: BreakdownTable) {
        holder.setText(R.id.tv_paper_info_title, item.title)
        holder.setText(R.id.tv_paper_info_count, context.getString(R.string.p5_ques_count_format, item.quesCount ?: 0))
        holder.setText(R.id.tv_paper_info_time, item.updateTime ?: item.addTime)
    }
}
