/*
 * Adapter of subjects for CdkeyActivity that shows each subject as a text chip sized from the
 * screen width and styled by its selected flag. A click on a chip goes to ActionClickListener with
 * the bean, this adapter and code 3. The subjectList field exposes the same list the adapter
 * displays.
 */
package com.callalio.me.activity

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.ui.click.ActionClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.SubjectsResponse
import com.callalio.me.R
import kotlinx.android.synthetic.main.item_cdkey.view.*

class SubjectAdapter(
    private val activity: CdkeyActivity,
    @JvmField val subjectList: MutableList<SubjectsResponse.SubjectsBean>
) : ItemAdapter<Any?, BaseViewHolder>(R.layout.item_cdkey, subjectList as MutableList<Any?>) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        val bean = item as SubjectsResponse.SubjectsBean

        with(holder.itemView) {
            subjectText.text = bean.name

            // Each subject takes 28% of the screen width
            val layoutParams = subjectText.layoutParams
            // On a 1080-pixel-wide display this gives 302 pixels: 1080 × 0.28 = 302.4, truncated
            // by toInt.
            layoutParams.width = (activity.windowManager.defaultDisplay.width * 0.28).toInt()
            subjectText.layoutParams = layoutParams

            val isSelected = bean.selected
            // Every bind sets both the background and the text color, so a recycled view never
            // keeps the previous item's style.
            if (isSelected) {
                subjectText.background = resources.getDrawable(R.drawable.bg_stroke_round_block_56d7c4)
                subjectText.setTextColor(resources.getColor(R.color.color_56d7c4))
            } else {
                subjectText.background = resources.getDrawable(R.drawable.bg_stroke_round)
                subjectText.setTextColor(resources.getColor(R.color.color_8f8f8f))
            }

            subjectText.setOnClickListener(ActionClickListener(activity, bean, this@SubjectAdapter, 3))
        }
    }
}
