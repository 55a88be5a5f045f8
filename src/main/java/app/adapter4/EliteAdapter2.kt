/*
 * Binds EliteBean rows into item_new_elite2: a horizontal tag list, the type name split across two
 * text views, an icon picked by type id, a VIP badge gated by the stored user type and the item's
 * auths, then title, date, read count and paper count. Each bind builds a fresh layout manager and
 * EliteTagAdapter2 for the tag list.
 */
package app.adapter4

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util8.PrefsHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.EliteBean

class EliteAdapter2(dataList: List<EliteBean>) :
    ItemAdapter<Any, BaseViewHolder>(R.layout.item_new_elite2, dataList as MutableList<Any>) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as EliteBean
        val itemView = holder.itemView
        val tags = item.tags
        // tags
        itemView.findViewById<RecyclerView>(R.id.rv_tags_recycle).visibility =
            View.VISIBLE
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rv_tags_recycle)
        if (recyclerView != null) {
            val linearLayoutManager = LinearLayoutManager(recyclerView.context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            //设置布局管理器 横向
            recyclerView.layoutManager = linearLayoutManager
            // Calling findViewById on the list itself returns that same list, since a view matches
            // its own id, so this sets the adapter on recyclerView.
            recyclerView.findViewById<RecyclerView>(R.id.rv_tags_recycle).adapter =
                EliteTagAdapter2(tags)
        }
        //type
        val name = item.type?.name
        name?.let {

            // Names under four characters stay whole in the big text view, and the small one is
            // hidden. Longer names are split: four characters give two big and two small, and five
            // or more give three big and the rest small, so ABCDE becomes ABC and DE. Split names
            // also add bottom padding to ll_parent.
            if (it.length < 4) {
                itemView.findViewById<TextView>(R.id.tv_user_type_big).text = it
                itemView.findViewById<TextView>(R.id.tv_user_type_less).visibility = View.GONE
            } else if (it.length == 4) {
                val mResource = itemView.resources
                val paddingValue = mResource.getDimension(R.dimen.cn_dp_6).toInt()
                itemView.findViewById<LinearLayout>(R.id.ll_parent).setPadding(0, 0, 0, paddingValue)
                itemView.findViewById<TextView>(R.id.tv_user_type_less).visibility = View.VISIBLE
                val substring1 = name.substring(0, 2)
                val substring2 = name.substring(2, it.length)
                itemView.findViewById<TextView>(R.id.tv_user_type_big).text = substring1
                itemView.findViewById<TextView>(R.id.tv_user_type_less).text = substring2

            } else {
                val mResource = itemView.resources
                val paddingValue = mResource.getDimension(R.dimen.cn_dp_6).toInt()
                itemView.findViewById<LinearLayout>(R.id.ll_parent).setPadding(0, 0, 0, paddingValue)
                itemView.findViewById<TextView>(R.id.tv_user_type_less).visibility = View.VISIBLE
                val substring1 = name.substring(0, 3)
                val substring2 = name.substring(3, it.length)
                itemView.findViewById<TextView>(R.id.tv_user_type_big).text = substring1
                itemView.findViewById<TextView>(R.id.tv_user_type_less).text = substring2
            }
        }
        // Picks the icon by type id; ids 11 to 13, any unlisted id and a null type all get
        // egs_paper_icon.
        when (item.type?.id) {
            16, 15, 14 -> {
                itemView.findViewById<ImageView>(R.id.img_change_view).setBackgroundResource(R.drawable.ic_paper_entrance)
            }
            9, 10, 23, 24, 25, 26, 31, 38, 39 -> {
                itemView.findViewById<ImageView>(R.id.img_change_view).setBackgroundResource(R.drawable.ic_paper)
            }
            34, 37, 35 -> {
                itemView.findViewById<ImageView>(R.id.img_change_view).setBackgroundResource(R.drawable.ic_unit_exam)
            }
            20, 29, 30 -> {
                itemView.findViewById<ImageView>(R.id.img_change_view).setBackgroundResource(R.drawable.ic_egs)
            }
            11, 12, 13 -> {
                itemView.findViewById<ImageView>(R.id.img_change_view).setBackgroundResource(R.drawable.egs_paper_icon)
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.img_change_view).setBackgroundResource(R.drawable.egs_paper_icon)
            }
        }

        //vip
        val auths = item.auths
        // Read from preferences on every bind; with no stored value the default 0 hides the badge.
        val userType = PrefsHelper.getIntOrDefault("USER_TYPE_ID", 0)
        // The badge shows only for user types 3, 4 or 5 when auths is non-empty and lacks 5: type
        // 4 with auths [1, 2] shows it, while [5] or an empty list hides it.
        if ((userType == 3 || userType == 4 || userType == 5)
            && (!auths.isNullOrEmpty())
            && !auths.contains(5)
        ) {
            itemView.findViewById<ImageView>(R.id.iv_egs_vip).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.iv_egs_vip).visibility = View.GONE
        }
        //elite title

       itemView.findViewById<TextView>(R.id.tv_exam_title).text = item.title
        //elite time
        val time = item.time?.split(" ")?.get(0)
        // Keeps the text before the first space and swaps dashes for slashes, so yyyy-MM-dd
        // HH:mm:ss becomes yyyy/MM/dd; a null time clears the field.
        if (time != null) {
            val replace = time.replace("-", "/")
            itemView.findViewById<TextView>(R.id.tv_egs_time).text = replace
        } else {
            itemView.findViewById<TextView>(R.id.tv_egs_time).text = null
        }
        //read num
        itemView.findViewById<TextView>(R.id.tv_read_num).text = "浏览".plus(item.readSum.toString())
        //counts
       itemView.findViewById<TextView>(R.id.tv_egs_num).text = "共" + item.paperCount + "套"
        itemView.findViewById<LinearLayout>(R.id.paper_recommend).setOnClickListener {
        }
    }

}
