/*
 * Shows a centred dialog with a close icon that only dismisses and a convert button that runs the
 * caller's callback before dismissing. onStart sizes the window to its content.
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
 * The default no-op callback also makes a no-argument constructor, which is what a recreated
 * fragment would use.
 */
class LackScoreDialog(
    private val callBack: () -> Unit = {}
) : CommonDialogFragment() {

    override fun initView(view: View) {
        val closeButton = view.findViewById<AppCompatImageView>(R.id.iv_close)
        val convertButton = view.findViewById<AppCompatTextView>(R.id.tv_btn)
        closeButton.setOnClickListener {
            dismiss()
        }
        convertButton.setOnClickListener {
            // The callback runs before the dialog closes.
            callBack()
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.me_dialog_lack_score
    }

    // This runs after super.onStart so the dialog window exists; the !! calls throw otherwise.
    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)

        val dialog = this.dialog!!
        val window = dialog.window!!
        // The transparent background leaves only the layout's drawn area visible.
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
