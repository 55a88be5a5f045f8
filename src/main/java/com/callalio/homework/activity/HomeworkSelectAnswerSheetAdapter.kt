package com.callalio.homework.activity

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.homework.R
import com.callalio.homework.bean.ImageListBean
import app.playback.GlideImageLoader
import kotlinx.android.synthetic.main.item_sheet.view.*
import app.homework.listeners.AnswerSheetCheckListener
import transform.RoundedCornersTransform
import ui.ClickHandler

class HomeworkSelectAnswerSheetAdapter(private val activity: HomeworkSelectAnswerSheetActivity) :
    ItemAdapter<Any, BaseViewHolder>(R.layout.item_sheet, null) {

    /**
     * Name and student number come from activity.sheetBean and are the same on every row. Only the
     * image and create time vary per item.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as ImageListBean
        val itemView = holder.itemView
        GlideImageLoader.getRequestManager(itemView.context)?.load(bean.imgUrl)
            ?.transform(RoundedCornersTransform(20))?.into(itemView.ivSheet)
        itemView.tvName.text = activity.sheetBean.name
        itemView.tvStuno.text = activity.getString(R.string.student_no_text, activity.sheetBean.studentNo)
        itemView.tvCreateTime.text = activity.getString(R.string.create_time, bean.createTime)
        itemView.ivSheet.setOnClickListener(ClickHandler(bean, activity, 4))
        // The listener is replaced on each bind, so a toggle reports the bean currently shown in
        // this row. The row's tick is set from the pending ids first, with no listener attached.
        itemView.checkBox.setOnCheckedChangeListener(null)
        itemView.checkBox.isChecked = bean.scanRecordId in activity.pendingNames
        itemView.checkBox.setOnCheckedChangeListener(AnswerSheetCheckListener(activity, bean))
    }
}
