/*
 * A confirmation dialog shows the grade, subject and area passed in its arguments, sizes itself in
 * onStart, and closes on its cancel button. The values start as empty strings and 0, and onCreate
 * fills them from the arguments. The area row appears only for identity 1.
 */
package com.callalio.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.callalio.common.R
import helper.WindowHelper

class UserInfoEditConfirmDialog : CommonDialogFragment() {

    private var gradeName = ""
    private var subjectName = ""
    private var areaName = ""
    private var identityId = 0

    override fun getLayoutId(): Int = R.layout.dialog_user_info_edit_confirm

    override fun initView(view: View) {
        val tvGradeValue: TextView = view.findViewById(R.id.tvGradeValue)
        val tvSubjectValue: TextView = view.findViewById(R.id.tvSubjectValue)
        val tvAreaValue: TextView = view.findViewById(R.id.tvAreaValue)
        val btnConfirm: View = view.findViewById(R.id.btnConfirm)
        val btnCancel: View = view.findViewById(R.id.btnCancel)
        val clArea: View = view.findViewById(R.id.clArea)
        // An empty area leaves the layout's own text, while an empty grade or subject shows a
        // fixed placeholder instead.
        if (areaName.isNotEmpty()) {
            tvAreaValue.text = areaName
        }
        if (gradeName.isNotEmpty()) {
            tvGradeValue.text = gradeName
        } else {
            tvGradeValue.text = "未设置"
        }
        if (subjectName.isNotEmpty()) {
            tvSubjectValue.text = subjectName
        } else {
            tvSubjectValue.text = "未设置"
        }
        btnCancel.setOnClickListener { dismiss() }
        // IDENTITY_ID reads as 0 when absent, which hides the area row.
        if(identityId != 1){
            clArea.visibility = View.GONE
        }else {
            clArea.visibility = View.VISIBLE
        }
        btnConfirm.setOnClickListener {

        }
    }

    override fun onStart() {
        super.onStart()
        val viewWindow = dialog?.window
        if (viewWindow != null) {
            val metrics = WindowHelper.createMetrics(viewWindow, Gravity.CENTER)
            viewWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            // The width is 80 percent of the screen width, so 1080 px gives 864 px, and the height
            // comes from the height_200 dimension. When there is no window, nothing is sized.
            viewWindow.setLayout((metrics.widthPixels * 0.80).toInt(), resources.getDimension(R.dimen.height_200).toInt())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults remain, and orEmpty turns a missing string key into an
        // empty string.
        if (arguments != null) {
            gradeName = requireArguments().getString("GRADE_NAME").orEmpty()
            subjectName = requireArguments().getString("SUBJECT_NAME").orEmpty()
            areaName = requireArguments().getString("AREA_NAME").orEmpty()
            identityId = requireArguments().getInt("IDENTITY_ID")
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Allowing state loss avoids the exception that a plain commit throws once the host has
        // saved its state.
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object
}
