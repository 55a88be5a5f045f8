/*
 * Renders each ChoiceAnswerBean as a single text label, showing its answer name and switching
 * colour and background by the select flag.
 */
package com.callalio.homework.fragment

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.homework.R
import com.callalio.homework.bean.ChoiceAnswerBean
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import compat.ColorCompat

class ChoiceAnswerSelectAdapter(list : List<ChoiceAnswerBean>) :
        ItemAdapter<Any, BaseViewHolder>(R.layout.item_select_choice_answer_name,list as MutableList<Any>) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are typed as Any, so anything other than a ChoiceAnswerBean in the list makes this
        // cast throw ClassCastException.
        item as ChoiceAnswerBean
        holder.setText(R.id.getCertificateNumberTV,item.answerName)
        // Each branch sets both text colour and background, so rebinding a recycled row fully
        // replaces the previous item's styling.
        if (item.select) {
            holder.setTextColor(R.id.getCertificateNumberTV,ColorCompat.Impl.getColor(context, R.color.colorWhite))
            holder.setBackgroundResource(R.id.getCertificateNumberTV,R.drawable.oval_4dbb2b_corners_15dp)
        } else {
            holder.setTextColor(R.id.getCertificateNumberTV,ColorCompat.Impl.getColor(context, R.color.color_1A1A1A))
            holder.setBackgroundResource(R.id.getCertificateNumberTV,R.drawable.oval_f7f7f7_corners)
        }
    }

}
