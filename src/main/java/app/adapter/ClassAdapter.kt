/*
 * Shows each class as a label of grade name plus class name, styled from its isSelected flag, and
 * sends label taps to DispatchClickListener with kind 7.
 */
package app.adapter

import adapter.DispatchClickListener
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.ClassBean
import kotlinx.android.synthetic.main.item_class.view.*

class ClassAdapter(data:MutableList<ClassBean>,val onClassSelected:()->Unit): ItemAdapter<ClassBean, BaseViewHolder>(R.layout.item_class,data) {
    override fun convert(holder: BaseViewHolder, item: ClassBean) {
        holder.itemView.apply {
            // A null gradeName prints as empty, and no separator is added; for example, "Grade 3"
            // and "Class 2" become "Grade 3Class 2".
            tv_class.text = "${item.gradeName ?: ""}${item.className}"
            // Both branches set the background and the text colour, so a recycled view never keeps
            // the other state.
            if(item.isSelected){
                tv_class.background = resources.getDrawable(R.drawable.bg_choose_class_selected)
                tv_class.setTextColor(resources.getColor(R.color.textSecondary))
            }else{
                tv_class.background = resources.getDrawable(R.drawable.bg_choose_class_normal)
                tv_class.setTextColor(resources.getColor(R.color.textTertiary))
            }

            tv_class.setOnClickListener(DispatchClickListener(item, this@ClassAdapter, 7))
        }
    }
}
