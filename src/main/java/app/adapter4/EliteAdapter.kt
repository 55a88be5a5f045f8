/*
 * Binds EliteBean items into item_elites rows. For each item, convert fills a nested horizontal
 * tag list through EliteTagAdapter and splits the type name across two text views. It then picks
 * an icon from the type id and shows a lock when the stored user type and the item's auths call
 * for it. Finally it fills the title, date, view count and set count. A tap on the row root goes
 * to a ClickHandler built from the row view and the item. Views are looked up by id on each bind
 * rather than held in fields.
 */
package app.adapter4

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickHandler
import app.util8.PrefsHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.EliteBean
import com.callalio.common.view.ZujuanWebView

class EliteAdapter(dataList: List<EliteBean>) : ItemAdapter<Any, BaseViewHolder>(R.layout.item_elites, dataList as MutableList<Any>) {

    override fun convert(holder: BaseViewHolder, o: Any) {
        val itemData = o as EliteBean
        val v: View = holder.itemView
        val tags = itemData.tags
        v.findViewById<RecyclerView>(R.id.elite_tags).visibility = View.VISIBLE
        val mTagRecycler = v.findViewById<RecyclerView>(R.id.elite_tags)
        // Each bind installs a new horizontal LinearLayoutManager and a new EliteTagAdapter over
        // this item's tags, so a recycled row shows only the current item's tags.
        mTagRecycler?.apply {
            //加载数据
            layoutManager = LinearLayoutManager(context).apply {
                //设置排列方向
                orientation = LinearLayoutManager.HORIZONTAL
            }
            mTagRecycler.findViewById<RecyclerView>(R.id.elite_tags).adapter = EliteTagAdapter(tags)
        }


        if (itemData.type != null) {
            // Type names of four or more characters are split over two text views
            val typeText = itemData.type?.name
            typeText?.let { text ->
                if (text.length < 4) {
                    v.findViewById<LinearLayout>(R.id.ll_elite_tag).setPadding(0, 0, 0, 0)
                    v.findViewById<TextView>(R.id.tv_question_type).text = text

                    v.findViewById<TextView>(R.id.tv_question_type_end)
                        .visibility = View.GONE
                } else if (text.length == 4) {

                    // Exactly 4 characters adds bottom padding and splits the name 2 + 2, e.g.
                    // "ABCD" gives "AB" and "CD".
                    val tagLayout = v.findViewById<LinearLayout>(R.id.ll_elite_tag)

                    // getDimension returns pixels for the current screen density, and toInt drops
                    // the fraction.
                    val pxSize = v
                        .resources
                        .getDimension(R.dimen.pre_elites_left_margin)
                        .toInt()
                    tagLayout.setPadding(0, 0, 0, pxSize)
                    v.findViewById<TextView>(R.id.tv_question_type_end)
                        .visibility = View.VISIBLE
                    val hideString = text.substring(0, 2)
                    val hideString2 = text.substring(2, text.length)
                    v.findViewById<TextView>(R.id.tv_question_type).text =
                        hideString
                    v.findViewById<TextView>(R.id.tv_question_type_end)
                        .text = hideString2
                } else {

                    // Five or more characters split after the third, with the second view taking
                    // all the rest, e.g. "ABCDE" gives "ABC" and "DE".
                    val tagLayout = v.findViewById<LinearLayout>(R.id.ll_elite_tag)

                    val pxSize = v
                        .resources
                        .getDimension(R.dimen.pre_elites_left_margin)
                        .toInt()
                    tagLayout.setPadding(0, 0, 0, pxSize)
                    v.findViewById<TextView>(R.id.tv_question_type_end)
                        .visibility = View.VISIBLE
                    val hideString = text.substring(0, 3)
                    val hideString2 = text.substring(3, text.length)
                    v.findViewById<TextView>(R.id.tv_question_type).text =
                        hideString
                    v.findViewById<TextView>(R.id.tv_question_type_end)
                        .text = hideString2
                }
            }
        }

        // Type ids are matched in groups, and each group sets one background on iv_index_hollow. A
        // null type, or an id outside every group, falls to the last branch.
        if (itemData.type?.id == 14 || itemData.type?.id == 15 || itemData.type?.id == 16) {
            v.findViewById<ImageView>(R.id.iv_index_hollow)
                .setBackgroundResource(R.drawable.solids_index)
        } else if (itemData.type?.id == 9 || itemData.type?.id == 10 || itemData.type?.id == 23 || itemData.type?.id == 24 || itemData.type?.id == 25 || itemData.type?.id == 26 || itemData.type?.id == 31 || itemData.type?.id == 38 || itemData.type?.id == 39) {
            v.findViewById<ImageView>(R.id.iv_index_hollow)
                .setBackgroundResource(R.drawable.app_icon_continue)
        } else if (itemData.type?.id == 34 || itemData.type?.id == 35 || itemData.type?.id == 37) {
            v.findViewById<ImageView>(R.id.iv_index_hollow)
                .setBackgroundResource(R.drawable.app_icon_teaching)
        } else if (itemData.type?.id == 20 || itemData.type?.id == 29 || itemData.type?.id == 30) {
            v.findViewById<ImageView>(R.id.iv_index_hollow)
                .setBackgroundResource(R.drawable.icon_extend)
        } else if (itemData.type?.id == 11 || itemData.type?.id == 12 || itemData.type?.id == 13) {
            v.findViewById<ImageView>(R.id.iv_index_hollow)
                .setBackgroundResource(R.drawable.app_icon_details)
        } else {
            v.findViewById<ImageView>(R.id.iv_index_hollow)
                .setBackgroundResource(R.drawable.app_icon_details)
        }

        val auths = itemData
            .auths
        val t = PrefsHelper.getIntOrDefault("USER_TYPE_ID", 0)
        // PrefsHelper yields 0 when USER_TYPE_ID is unset, which leaves the lock hidden. The lock
        // shows only for user types 3, 4 or 5 whose auths list is non-null, non-empty and lacks 5.
        // For example, auths [1, 2] shows it, while [5] or an empty list hides it.
        if ((t == 3 || t == 4 || t == 5)
            && auths != null
            && auths.isNotEmpty()
            && !auths.contains(5)
        ) {
            v
                .findViewById<ImageView>(R.id.elite_locked)
                .visibility = View.VISIBLE
        } else {
            v
                .findViewById<ImageView>(R.id.elite_locked)
                .visibility = View.GONE
        }
        val title = itemData.title
        // A null title sets an empty title.
        v.findViewById<ZujuanWebView>(R.id.elite_content_web)
            .setTitle(title ?: "")

        // Only the text before the first space is kept, and its dashes become slashes, e.g. "Y-M-D
        // h:m" shows "Y/M/D". A time with no space keeps the whole string, and a null time sets
        // null text.
        val timeArray = itemData.time?.split(" ")
        val time = timeArray?.get(0)?.replace("-", "/")
        v.findViewById<TextView>(R.id.elite_time).text = time
        v.findViewById<TextView>(R.id.elite_view).text = "浏览${itemData.readSum}"

        // paperCount is placed between 共 and 套, e.g. 3 shows 共3套.
        v.findViewById<TextView>(R.id.elite_set_number)
            .text = "共" + itemData.paperCount.toString() + "套"
        // The listener is rebuilt on each bind so it carries this row's item.
        v.findViewById<LinearLayout>(R.id.elite_item_root)
            .setOnClickListener(ClickHandler(v, itemData, 13))
    }
}
