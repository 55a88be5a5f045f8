/*
 * Binds BreakdownTable rows into item_breakdowm_table: the title, plus the add time shortened to a
 * date. Taps on the two registered child views go to the adapter's item-child click listener.
 */
package app.adapter4

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.paper.bean.BreakdownTable
import java.text.SimpleDateFormat
import java.util.Locale

class BreakdownTableAdapter(data: List<BreakdownTable>) :
    ItemAdapter<Any, BaseViewHolder>(R.layout.item_breakdowm_table, data.toMutableList()) {

    init {
        // Done once at construction, before any row is bound.
        addChildClickIds(R.id.ll_look_breakdown, R.id.ll_read_breakdown)
    }

    fun addChildClickIds(vararg ids: Int) = addChildClickViewIds(*ids)

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as BreakdownTable
        val itemView = holder.itemView
        itemView.findViewById<AppCompatTextView>(R.id.tv_breakdown_table_title).text = item.title
        val mTvAddTime: AppCompatTextView = itemView.findViewById(R.id.tv_paper_add_time)
        var resultDate: String? = null
        item.addTime?.let { oldDate ->
            val sdfInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val sdfOutput = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            // A yyyy-MM-dd HH:mm:ss string loses its time and becomes yyyy/MM/dd; text in any
            // other form makes parse throw ParseException.
            resultDate = sdfOutput.format(sdfInput.parse(oldDate))
        }
        // A null addTime clears the field.
        mTvAddTime.text = resultDate
    }
}
