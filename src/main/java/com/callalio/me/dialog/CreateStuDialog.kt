/*
 * Bottom dialog for adding a student. initView sets add-student labels, hints and button text on
 * the dialog_create_stu views. The confirm button checks both fields before handing them to
 * onConfirm. A blank field shows a toast and keeps the dialog open, and the close icon dismisses
 * it with no callback. onStart stretches the window to the full display width, with a transparent
 * background and a slide-up animation.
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
import com.callalio.me.R
import display.ImagePicker

/**
 * onConfirm receives the trimmed name, then the trimmed number. It is called only after both pass
 * the blank checks and dismiss has been requested.
 */
class CreateStuDialog(private val onConfirm: (String, String) -> Unit) : CommonDialogFragment() {
    companion object {}

    /** Receives the name and number of a confirmed entry (ActionClickListener's add-student confirm). */
    fun interface CreateListener {
        fun onCreateStudent(name: String, studentNo: String)
    }

    /** Hands a confirmed name and number on to onConfirm. */
    @JvmField
    val createListener = CreateListener { name, studentNo -> onConfirm(name, studentNo) }

    override fun getLayoutId() = R.layout.dialog_create_stu

    override fun initView(contentView: View) {
        // The texts set below override whatever the layout declares for these views, so wording
        // changes belong here.
        val tvClassName: TextView = contentView.findViewById(R.id.tv_class_name)
        val tvLabelName: TextView = contentView.findViewById(R.id.tv_label_name)
        val tvLabelNo: TextView = contentView.findViewById(R.id.tv_label_no)
        val etName: TextView = contentView.findViewById(R.id.et_name)
        val etNo: TextView = contentView.findViewById(R.id.et_no)
        val tvCreate: TextView = contentView.findViewById(R.id.tv_confirm)
        val ivClose: View = contentView.findViewById(R.id.iv_close)
        tvClassName.text = "添加学生"
        tvLabelName.text = "学生姓名"
        tvLabelNo.text = "学生学号"
        etName.isEnabled = true
        etName.hint = "请输入学生姓名"
        etNo.hint = "请输入学生学号"
        tvCreate.text = "立即添加"
        tvCreate.setOnClickListener {
            // Trimming happens before the blank check, so a field holding only spaces counts as
            // empty. The name is checked first, so with both fields empty only the name toast
            // appears.
            val nameStr = etName.text?.trim().toString()
            val noStr = etNo.text?.trim().toString()
            if (nameStr.isBlank()) {
                Toast.makeText(requireContext(), "请输入学生姓名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (noStr.isBlank()) {
                Toast.makeText(requireContext(), "请输入学生学号", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The dismiss comes before the callback, so the dialog is already closing when
            // onConfirm runs.
            dismiss()
            onConfirm(nameStr, noStr)
        }
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // commitAllowingStateLoss lets the dialog be shown even after the host has saved its
        // state, where a plain commit would throw. Its return value is passed back unchanged.
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val window = dialog.window
            if (window != null) {
                val params = ImagePicker.gravityMetrics(window, Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setWindowAnimations(R.style.BottomToTopAnim)
                // getMetrics fills params with the display metrics, so widthPixels becomes the
                // display width, e.g. 1080 on a 1080-pixel-wide screen. The height stays at the
                // window's current attribute height.
                requireActivity().windowManager.defaultDisplay.getMetrics(params)
                window.setLayout(params.widthPixels, window.attributes.height)
            }
        }
    }
}
