/*
 * Shows a centered rename box that starts filled with the given text and hands the edited text
 * back through onConfirm. CommonDialogFragment supplies the layout through getLayoutId and calls
 * initView with the inflated view, and onStart then styles the window. Confirm reports the field
 * text before dismissing, while cancel dismisses without calling the callback.
 */
package com.callalio.paper.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.paper.R

/**
 * AiDoctorRenameDialog 是一个Dialog,用于编辑名称
 */
class AiDoctorRenameDialog(private val initialText: String?, val onConfirm: (String) -> Unit) : CommonDialogFragment() {
    companion object {
        const val defaultCode = 0
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_ai_doctor_rename
    }

    override fun initView(v: View) {
        val editText = v.findViewById<AppCompatEditText>(R.id.edittext)
        val cancel = v.findViewById<AppCompatTextView>(R.id.cancel)
        val confirm = v.findViewById<AppCompatTextView>(R.id.confirm)


        // With a null initialText the field stays empty and no selection is set; for "abc" the
        // cursor is placed at index 3.
        initialText?.let {
            editText.setText(it)
            editText.setSelection(it.length) // 设置光标到文本末尾
        }



        cancel.setOnClickListener {
            dismiss()
        }
        confirm.setOnClickListener {
            onConfirm.invoke(editText.text.toString())
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setGravity(Gravity.CENTER)
            val dm = DisplayMetrics()
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.AnimStyle)
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // Both dimensions wrap content, so the dialog takes the size of its layout rather than
            // of the screen.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

}
