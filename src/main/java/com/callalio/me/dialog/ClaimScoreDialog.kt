/*
 * Shows a centred, content-sized dialog whose right button runs the caller's callback and then
 * dismisses, while the close icon only dismisses. onStart adjusts the window once the dialog
 * exists.
 */
package com.callalio.me.dialog

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.me.R

/**
 * All parameters have defaults, so a no-argument constructor exists; a fragment rebuilt through it
 * gets the no-op callback.
 */
class ClaimScoreDialog(
    private val callBack: () -> Unit = {}
) : CommonDialogFragment() {

    override fun initView(view: View) {
        val rightButton = view.findViewById<AppCompatTextView>(R.id.tv_btn_right)
        val leftButton = view.findViewById<AppCompatImageView>(R.id.iv_close)
        rightButton.setOnClickListener {
            // The callback runs before dismiss.
            callBack()
            dismiss()
        }
        leftButton.setOnClickListener {
            dismiss()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.me_dialog_claim_score
    }

    // The window is changed after super.onStart, when the dialog and its window exist; the !!
    // calls throw if either is missing.
    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)

        val dialog = this.dialog!!
        val window = dialog.window!!
        // A transparent window background lets the layout's own shape show through.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    companion object{
        const val defaultValue = 0
    }
}
