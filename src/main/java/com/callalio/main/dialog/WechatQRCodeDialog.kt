/*
 * Builds a bottom-anchored dialog whose only control, a cancel button, dismisses it. onCreateView
 * inflates the layout and colors its eye_content frame by the EYES_MODE preference, and onStart
 * then sizes the window, sets its animation and places it at the bottom. Showing goes through a
 * transaction committed with state loss allowed.
 */
package com.callalio.main.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.callalio.main.R
import util.SharedPrefsUtil

/**
 * 说明：微信二维码对话框
 */
internal class WechatQRCodeDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.include_wechat_qr_code_dialog_view, container)
        // Reads the stored EYES_MODE flag, false when it was never saved, to pick between the
        // eye-friendly and the normal background color.
        val isEyesMode = SharedPrefsUtil.getBoolean("EYES_MODE", false)
        if (isEyesMode) {
            root.findViewById<FrameLayout>(R.id.eye_content).setBackgroundColor(resources.getColor(R.color.colorEyeBackground))
        } else {
            root.findViewById<FrameLayout>(R.id.eye_content).setBackgroundColor(resources.getColor(R.color.colorBackground))
        }
        val cancelBtn = root.findViewById<ImageButton>(R.id.wechat_qr_code_dialog_view_cancel)
        cancelBtn.setOnClickListener { dismiss() }
        return root
    }

    override fun onStart() {
        super.onStart()
        val outMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)
        // Sets 90% of the display width, e.g. 972 px on a 1080 px display, but the attributes
        // written below replace it with the full width.
        dialog!!.window!!.setLayout((outMetrics.widthPixels * 0.9).toInt(), dialog!!.window!!.attributes.height)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.window!!.setWindowAnimations(R.style.BottomDialogStyle)
        val attributes = dialog!!.window!!.attributes
        attributes.gravity = Gravity.BOTTOM
        // This width from resources is what the window finally gets, so the dialog spans the whole
        // screen.
        attributes.width = resources.displayMetrics.widthPixels
        dialog!!.window!!.attributes = attributes
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Returns the commit identifier; container id 0 means the fragment is attached to no view
     * container.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return transaction.add(DEFAULT_FLAG, this, tag).commitAllowingStateLoss()
    }

    companion object {
        //默认flag
        const val DEFAULT_FLAG: Int = 0
    }
}
