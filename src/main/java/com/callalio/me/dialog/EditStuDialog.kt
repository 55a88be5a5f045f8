/*
 * Dialog for editing a student. initView pre-fills both CleanEditText fields with the name and
 * number given to the constructor. Cancel dismisses without a callback, and confirm re-reads and
 * trims both fields. A blank name or number shows a toast and keeps the dialog open; otherwise the
 * dialog is dismissed and onConfirm gets the new values. onStart sizes the window to the display
 * width less 60 pixels.
 */
package com.callalio.me.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.common.view.CleanEditText
import com.callalio.me.R
import display.ImagePicker

class EditStuDialog(private val name: String, private val studentNo: String, @JvmField val onConfirm: (String, String) -> Unit) : CommonDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_edit_stu

    override fun initView(contentView: View) {
        contentView.findViewById<CleanEditText>(R.id.et_name).setText(name)
        contentView.findViewById<CleanEditText>(R.id.et_no).setText(studentNo)
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The fields are looked up again on each click, so the values are whatever the user
            // left in them, trimmed. Untouched values come back exactly as they were passed in.
            val nameStr = contentView.findViewById<CleanEditText>(R.id.et_name).text.toString().trim()
            val noStr = contentView.findViewById<CleanEditText>(R.id.et_no).text.toString().trim()
            if (nameStr.isBlank()) {
                Toast.makeText(requireContext(), "请输入学生姓名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (noStr.isBlank()) {
                Toast.makeText(requireContext(), "请输入学生学号", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Dismiss is requested before the callback, matching the add dialog's order.
            dismiss()
            onConfirm(nameStr, noStr)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val window = dialog.window
            if (window != null) {
                val params = ImagePicker.gravityMetrics(window, Gravity.CENTER)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requireActivity().windowManager.defaultDisplay.getMetrics(params)
                // The 60 is in raw pixels, not dp, so the margin shrinks on denser screens. For
                // example, a 1080-pixel display gives a 1020-pixel-wide dialog.
                window.setLayout(params.widthPixels - 60, window.attributes.height)
            }
        }
    }

    companion object {
        /** Read by MultiClickListener3's edit-student branch. */
        const val DEFAULT_VALUE = 0
    }
}
