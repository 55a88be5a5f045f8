/*
 * Binds each question to a row of the type-editing list, showing its name and wiring the row's
 * hidden input for renaming. It holds the dialog so each row's focus listener can report back to
 * it, and the payload overload refreshes only the name.
 */
package com.callalio.main.dialog

import android.widget.EditText

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.Question
import com.callalio.main.R

import app.ui.click2.TypeNameFocusListener

import com.chad.library.adapter.base.BaseQuickAdapter

class QuesTypeAdapter(
    val dialog: EditQuesTypeDialog,
    list: List<Question>
) : BaseQuickAdapter<Question, BaseViewHolder>(
    R.layout.item_edit_questype,
    list as MutableList<Question>
) {

    init {
        addChildClickViewIds(R.id.tv_type_name)
    }


    override fun convert(holder: BaseViewHolder, item: Question) {
        holder.setText(R.id.tv_type_name, item.name)


        holder.getView<EditText>(R.id.et_ques_type_name).apply {
            //编辑题型名称
            onFocusChangeListener = TypeNameFocusListener(this, item, dialog, holder)
            // Pressing the keyboard's action key drops focus, which hands the edit to the focus
            // listener; returning false lets the default action still run.
            setOnEditorActionListener { _, _, _ ->
                clearFocus()
                false
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: Question,
        payloads: List<Any>
    ) {
        // Only the "number" payload rewrites the name; any other payload leaves the row as it is.
        payloads.forEach {
            if (it == "number") {
                holder.setText(R.id.tv_type_name, item.name)

            }
        }
    }


}
