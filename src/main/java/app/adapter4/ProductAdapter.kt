/*
 * Binds ProductItemBean items into item_product_user rows. Each row shows the title, an optional
 * label, the read and question counts and the collect state. The scene icon and labels are set by
 * ProductSceneStyler.bindProductScene from the item's sence field.
 */
package app.adapter4

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.playback.ProductSceneStyler
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.paper.bean.ProductItemBean

class ProductAdapter(data: MutableList<ProductItemBean>) : ItemAdapter<Any, BaseViewHolder>(
    R.layout.item_product_user, data as MutableList<Any>
) {
    init {
        // Taps on the icon, the title and the collect view (tv_re_test) reach the child-click listener.
        this.addChildClickViewIds(R.id.iv_product_icon, R.id.tv_paper_question, R.id.tv_re_test)
    }

    override fun convert(helper: BaseViewHolder, o: Any) {
        val itemBean = o as ProductItemBean
        val itemView = helper.itemView
        // The last row hides its view_down divider. For example, with 5 items, position 4 hides it
        // and positions 0 to 3 show it.
        if (helper.layoutPosition == data.size - 1) {
            itemView.findViewById<View>(R.id.view_down).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.view_down).visibility = View.VISIBLE
        }

        val quesTitle = itemView.findViewById<AppCompatTextView>(R.id.tv_paper_question)

        quesTitle.text = itemBean.paperTitle

        // The label shows only when it exists and its name is non-empty. Otherwise the view is
        // hidden, so a recycled row drops an earlier label.
        if (itemBean.label != null && itemBean.label.name.isNotEmpty()) {
            itemView.findViewById<AppCompatTextView>(R.id.tv_label).visibility = View.VISIBLE
            itemView.findViewById<AppCompatTextView>(R.id.tv_label).text = itemBean.label.name
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tv_label).visibility = View.GONE
        }
        itemView.findViewById<AppCompatTextView>(R.id.tv_read_sum).text =
            "浏览量：" + itemBean.readSum
        itemView.findViewById<AppCompatTextView>(R.id.tv_question_content).text =
            "题目数量：" + itemBean.quesCount

        //是否收藏
        if (itemBean.collect) {
            // A collected item reads 已收藏 with bg_stroke_heart, and an uncollected one reads 收藏
            // with bg_stroke_heart_xuan.
            itemView.findViewById<AppCompatTextView>(R.id.tv_collection).text =
                "已收藏"
            itemView.findViewById<AppCompatImageView>(R.id.iv_collection)
                .setImageResource(R.drawable.bg_stroke_heart)
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tv_collection).text =
                "收藏"
            itemView.findViewById<AppCompatImageView>(R.id.iv_collection)
                .setImageResource(R.drawable.bg_stroke_heart_xuan)
        }

        // The icon and both scene labels are passed together with the item's sence value so they
        // are styled as one unit.
        val instance = ProductSceneStyler.instance
        val image = itemView.findViewById<AppCompatImageView>(R.id.iv_product_icon)
        val good = itemView.findViewById<AppCompatTextView>(R.id.tv_good_lesson)
        val scene = itemView.findViewById<AppCompatTextView>(R.id.tv_scene)
        instance.bindProductScene(image, good, scene, itemBean.sence)
    }
}
