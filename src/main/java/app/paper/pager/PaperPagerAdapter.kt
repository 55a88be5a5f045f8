/*
 * Shows each BasePagerConfigItem as a grid cell whose background and text colour follow the item's
 * selected flag and whose label is its name. Every cell gets a QuesDiffClickListener built from
 * the whole list, the clicked item, the dialog, the selected index, the activity and the mode
 * passed in at construction.
 */
package app.paper.pager

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.paper.R
import com.callalio.paper.activity.paperinfozujuan.EditeDiffAndQuesCountActivity
import com.callalio.paper.bean.BasePagerConfigItem
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter

/**
 * The list is cast, not copied, so the object handed to the base adapter is the same one each
 * click listener receives.
 */
class PaperPagerAdapter(val items : List<BasePagerConfigItem>, private val activity: EditeDiffAndQuesCountActivity, private val dialog: BottomDialog?, private val selectedIndex: Int, private val mode: Int) : ItemAdapter<Any, BaseViewHolder>(R.layout.item_recycler_diff_quescount_config, items as MutableList<Any>) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val entity = item as BasePagerConfigItem
        holder.itemView.apply {
            if(entity.selected) {
                findViewById<LinearLayoutCompat>(R.id.cdvItem).background = ContextCompat.getDrawable(activity, R.drawable.shape_config_select)
                findViewById<AppCompatTextView>(R.id.tvItem).setTextColor(ContextCompat.getColor(activity, R.color.white_ffffffff))
            } else {
                findViewById<LinearLayoutCompat>(R.id.cdvItem).background = ContextCompat.getDrawable(activity, R.drawable.shape_config_unselect)
                findViewById<AppCompatTextView>(R.id.tvItem).setTextColor(ContextCompat.getColor(activity, R.color.theme))
            }
            findViewById<AppCompatTextView>(R.id.tvItem).text = entity.name
            // A new listener is set on every bind, replacing any left on a recycled view.
            setOnClickListener(QuesDiffClickListener(items, entity, dialog, selectedIndex, activity, mode))
        }
    }
}
