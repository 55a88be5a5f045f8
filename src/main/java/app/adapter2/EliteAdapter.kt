/*
 * Binds each EliteBean into an item_elite row. The row holds a horizontal tag list, a type name
 * split over one or two lines, an icon background chosen by type id, an authorisation marker and
 * the date, read count and paper count. The authorisation marker depends on the stored user type
 * and the item's auths. hostRecyclerView is used only to read the padding dimension. A tap on the
 * row root is handed to a DispatchClickListener built from the bean and 28.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchClickListener
import app.util8.PrefsHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.EliteBean
import com.callalio.common.bean.EliteType

class EliteAdapter(list: List<EliteBean>, private val hostRecyclerView: RecyclerView) :
    ItemAdapter<EliteBean, BaseViewHolder>(R.layout.item_elite, list as MutableList<EliteBean>){

    override fun convert(holder: BaseViewHolder, item: EliteBean) {
        val data = item
        var tagList = holder.getView<RecyclerView>(R.id.rvTags)
        val nameLayout = holder.getView<LinearLayout>(R.id.nameLayout)
        val typeText1st = holder.getView<TextView>(R.id.tvType1st)
        val typeText2nd = holder.getView<TextView>(R.id.tvType2nd)
        val ivType = holder.getView<ImageView>(R.id.ivType)
        val ivAuth = holder.getView<ImageView>(R.id.ivAuth)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        var tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvReadSum = holder.getView<TextView>(R.id.tvReadSum)
        val tvPaperCount = holder.getView<TextView>(R.id.tvPaperCount)
        val llRoot = holder.getView<LinearLayout>(R.id.llRoot)

        val tags = data.tags

        //taglist
        tagList.setVisibility(View.VISIBLE)
        // Every bind builds a new horizontal layout manager and EliteTagAdapter for the nested
        // list, replacing whatever the recycled holder had.
        val layoutManager = LinearLayoutManager(tagList.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        tagList.layoutManager = layoutManager
        val eliteTagAdapter = EliteTagAdapter(tags)
        tagList.adapter = eliteTagAdapter

        //name
        val type: EliteType? = data.type
        val typeName: String? = type?.name
        if (typeName != null) {
            // Names under 4 characters stay on one line without padding. Exactly 4 are split 2+2,
            // e.g. "ABCD" becomes "AB" and "CD". Longer names are split after the third character,
            // with the bottom padding added for the second line.
            if (typeName.length < 4) {
                nameLayout.setPadding(0, 0, 0, 0)
                typeText1st.text = typeName
                typeText2nd.visibility = View.GONE
            } else if (typeName.length == 4) {
                nameLayout.setPadding(
                    0, 0, 0, hostRecyclerView.resources.getDimension(R.dimen.dimen_14_dp).toInt()
                )
                typeText2nd.visibility = View.VISIBLE
                val newTypeName1st = typeName.substring(0, 2)
                val newTypeName2nd = typeName.substring(2, typeName.length)
                typeText1st.text = newTypeName1st
                typeText2nd.text = newTypeName2nd
            } else {
                nameLayout.setPadding(
                    0, 0, 0, hostRecyclerView.resources.getDimension(R.dimen.dimen_14_dp).toInt()
                )
                typeText2nd.visibility = View.VISIBLE
                val newTypeName1st = typeName.substring(0, 3)
                val newTypeName2nd = typeName.substring(3, typeName.length)
                typeText1st.text = newTypeName1st
                typeText2nd.text = newTypeName2nd
            }
        }

        val typeId: Int? = type?.id
        // Type ids map to icon background groups. A null or unlisted id falls back to red, the
        // same as ids 11 to 13.
        if (typeId == 16 || typeId == 15 || typeId == 14) {
            ivType.setBackgroundResource(R.drawable.bg_icon_orange)
        } else if (typeId == 39 || typeId == 38 || typeId == 31 || typeId == 26 || typeId == 25 || typeId == 24 || typeId == 23 || typeId == 10 || typeId == 9) {
            ivType.setBackgroundResource(R.drawable.bg_icon_green)
        } else if (typeId == 34 || typeId == 37 || typeId == 35) {
            ivType.setBackgroundResource(R.drawable.bg_icon_blue)
        } else if (typeId == 20 || typeId == 29 || typeId == 30) {
            ivType.setBackgroundResource(R.drawable.bg_icon_teaching)
        } else if (typeId == 11 || typeId == 12 || typeId == 13) {
            ivType.setBackgroundResource(R.drawable.bg_icon_red)
        } else {
            ivType.setBackgroundResource(R.drawable.bg_icon_red)
        }

        //auth
        val auths = data.auths
        // The auth icon can appear only for stored user types 3, 4 and 5 (0 when unset). It is
        // shown when auths is non-empty and does not contain 5.
        val isRole = PrefsHelper.getIntOrDefault("USER_TYPE_ID", 0)
        if (isRole == 3 || isRole == 4 || isRole == 5) {
            if (auths != null && auths.isNotEmpty()) {
                val isAll = auths.contains(5)
                if (!isAll) {
                    ivAuth.visibility = View.VISIBLE
                } else {
                    ivAuth.visibility = View.GONE
                }
            } else {
                ivAuth.visibility = View.GONE
            }
        } else {
            ivAuth.visibility = View.GONE
        }

        tvTitle.text = data.title

        //时间
        val time = data.time
        // Keeps the part before the first space and swaps dashes for slashes, so "yyyy-MM-dd
        // hh:mm" displays as "yyyy/MM/dd"; a null time clears the text.
        if (time != null) {
            val split: List<String?> = time.split(" ")
            val date = split[0]
            if (date != null) {
                tvTime.text = date.replace("-", "/")
            } else {
                tvTime.text = null
            }
        } else {
            tvTime.text = null
        }

        //阅读次数
        tvReadSum.text = "浏览" + data.readSum

        //试卷套数
        tvPaperCount.text = "共" + data.paperCount + "套"

        //item 点击
        llRoot.setOnClickListener(
            DispatchClickListener(
                data,
                28
            )
        )
    }
}
