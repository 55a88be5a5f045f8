/*
 * Shows the answer-sheet photos of one student as rows, each with the photo, the sheet owner's
 * name and student number, the photo's creation time and a check box. Rows are set through
 * setImageData. For each row, convert reads the checked state from the bean. A tap on the photo
 * goes to ClickHandler, and a tap on the box goes to MatchClickListener, which also gets this
 * adapter and the row view.
 */
package com.callalio.homework.activity

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.homework.R
import com.callalio.homework.bean.ImageListBean
import app.playback.GlideImageLoader
import kotlinx.android.synthetic.main.item_sheet.view.*
import app.homework.listeners.MatchClickListener
import preview.ClickHandler
import transform.RoundedCornersTransform

class HomeworkSelectAnswerSheetToMatchAdapter(private val activity: HomeworkSelectAnswerSheetToMatchActivity) :
    ItemAdapter<Any, BaseViewHolder>(R.layout.item_sheet, null) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Rows must be ImageListBean, which is all setImageData can supply; any other item makes
        // this cast throw.
        val bean = item as ImageListBean
        val itemView = holder.itemView
        GlideImageLoader.getRequestManager(itemView.context)?.load(bean.imgUrl)
            ?.transform(RoundedCornersTransform(20))?.into(itemView.ivSheet)
        // Setting the box here does not reach MatchClickListener, because it listens for clicks
        // rather than changes of state.
        itemView.checkBox.isChecked = bean.isChecked
        // Name and number come from the activity's single sheetBean, so every row shows the same
        // owner.
        itemView.tvName.text = activity.sheetBean.name
        itemView.tvStuno.text = activity.getString(R.string.student_no_text, activity.sheetBean.studentNo)
        itemView.tvCreateTime.text = activity.getString(R.string.create_time, bean.createTime)
        itemView.ivSheet.setOnClickListener(ClickHandler(bean, activity, 4))
        itemView.checkBox.setOnClickListener(MatchClickListener(activity, this, bean, itemView))
    }

    /** The sheet's photos as the list's rows (setList). */
    fun setImageData(images: List<ImageListBean>) = setList(images)
}
