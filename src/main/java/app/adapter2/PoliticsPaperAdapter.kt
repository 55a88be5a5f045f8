/*
 * Binds PoliticsPaperItemBean entries to item_politics_paper_list rows. Each row shows paperName,
 * oneTypeName in the source view, updateTime reduced to a slash-separated date, and the view
 * count. Clicking a row hands the holder, the bean, the shared items list and the code 2 to
 * ItemClickListener2.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.widget.TextView
import app.ui.click.ItemClickListener2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.PoliticsPaperItemBean
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class PoliticsPaperAdapter(
    val items: MutableList<PoliticsPaperItemBean>
) : ItemAdapter<PoliticsPaperItemBean, BaseViewHolder>(R.layout.item_politics_paper_list, items) {


    override fun convert(holder: BaseViewHolder, item: PoliticsPaperItemBean) {
        val paperBean = item
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvFrequency = holder.getView<TextView>(R.id.tv_source)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvReadSum = holder.getView<TextView>(R.id.tv_read_sum)
        tvTitle.text = paperBean.paperName
        // oneTypeName lands in tv_source, even though the local is named tvFrequency.
        tvFrequency.text = paperBean.oneTypeName
        // "yyyy-MM-dd HH:mm:ss" -> "yyyy/MM/dd"
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Both formatters use the default locale and are created on each bind. An updateTime that
        // does not match the input pattern makes parse throw ParseException, so the bind fails
        // rather than showing a blank date.
        tvDate.text = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(format.parse(paperBean.updateTime))
        // viewsNum is appended to 浏览 as is.
        tvReadSum.text = "浏览" + paperBean.viewsNum
        holder.itemView.setOnClickListener(
            ItemClickListener2(holder, paperBean, items, 2)
        )
    }
}
