/*
 * Shows a mixed list of class section headers and class rows, with the item type choosing the
 * layout: types 0 and 1 are headers, and types 2 and 3 are class rows. Header type 0 shows the
 * create button, and type 2 rows hide their edit and delete controls. Taps on the registered child
 * views go to the list's child-click listener.
 */
package app.adapter3

import adapter.BaseMultiItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.hwp.R
import com.callalio.common.bean.ClassBean

class ClassListAdapter(classList: MutableList<ClassBean>) : BaseMultiItemAdapter<ClassBean, BaseViewHolder>(classList) {

    init {
        addItemType(0, R.layout.item_layout_class_type_title)
        addItemType(1, R.layout.item_layout_class_type_title)
        addItemType(2, R.layout.item_layout_class)
        addItemType(3, R.layout.item_layout_class)

        // Only these ids report child clicks, and the create button can be tapped only where type
        // 0 leaves it visible.
        addChildClickViewIds(
            R.id.tv_create_class,
            R.id.layout_delete,
            R.id.layout_modify
        )
    }

    override fun convert(holder: BaseViewHolder, item: ClassBean) {

        val classBit = item
        // An item type outside 0 to 3 binds nothing, so the recycled view keeps whatever it showed
        // before.
        when (classBit.itemType) {
            0, 1 -> {
                bindClassTitle(holder, classBit)
            }

            2 -> {
                bindClass(holder, classBit)
            }

            3 -> {
                bindClass(holder, classBit)
            }
        }
    }

    private fun bindClassTitle(holder: BaseViewHolder, classBean: ClassBean?) {
        // The create button is hidden for every header except type 0.
        holder.setGone(R.id.tv_create_class, classBean?.itemType != 0)
        holder.setText(R.id.tv_class_type, if (classBean?.itemType == 0) "学校班级" else "自建班级")
    }

    private fun bindClass(holder: BaseViewHolder, classBean: ClassBean?) {

        // Only type 2 gets the system label. Type 3 and any other value fall into else.
        when (classBean?.itemType) {
            2 -> {
                holder.setText(R.id.tv_type, "系统班级")
            }

            else -> {
                holder.setText(R.id.tv_type, "自建班级")
            }
        }

        // All four operation views are hidden for type 2 and shown otherwise, so only type 3 rows
        // can be modified or deleted.
        holder.setGone(R.id.divider, classBean?.itemType == 2)
        holder.setGone(R.id.iv_operate, classBean?.itemType == 2)
        holder.setGone(R.id.layout_delete, classBean?.itemType == 2)
        holder.setGone(R.id.layout_modify, classBean?.itemType == 2)

        // Grade and class names are joined with no separator.
        holder.setText(R.id.tv_name, "${classBean?.gradeName}${classBean?.className}")
        holder.setText(R.id.tv_stu_num, "学生：${classBean?.number}人")

    }
}
