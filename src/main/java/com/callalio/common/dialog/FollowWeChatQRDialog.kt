/*
 * Shows a centered dialog that loads a QR image from qrUrl into an ImageView, reveals a hint image
 * and closes on its close button. Its window is sized in onStart, and its destruction is announced
 * through EventCenter as a DialogDismissedEvent.
 */
package com.callalio.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentTransaction
import bus.EventCenter
import com.bumptech.glide.Glide
import com.callalio.common.R
import event.DialogDismissedEvent

internal class FollowWeChatQRDialog : CommonDialogFragment() {
    override fun getLayoutId(): Int =
        R.layout.include_wechat_qr_dialog
    /**
     * Must be assigned before initView runs, since the image load reads it there; it starts empty.
     */
    var qrUrl = ""

    override fun initView(view: View) {
        val closeBtn = view.findViewById<ImageView>(R.id.iv_dialog_close)
        val qrIv = view.findViewById<ImageView>(R.id.iv_qr)
        val hintTv = view.findViewById<ImageView>(R.id.iv_dialog_qr_hint)
        // The current time in milliseconds is appended so each load uses a different URL, which
        // keeps Glide from serving a cached copy of the image.
        Glide.with(view.context)
                .load(qrUrl + "&timestamp=" + System.currentTimeMillis())
                .into(qrIv)
        hintTv.visibility = View.VISIBLE
        closeBtn.setOnClickListener { dismiss() }
    }

    override fun onDestroy() {
        // Posted before super.onDestroy so listeners learn of the dismissal however the fragment
        // is destroyed, whether by the close button or otherwise.
        EventCenter.getDefault().post(DialogDismissedEvent())
        super.onDestroy()
    }

    /**
     * Adds with container id DEFAULT_FLAG (0), so no view container is used;
     * commitAllowingStateLoss avoids the exception a plain commit throws after the activity has
     * saved its state.
     */
    override fun show(transaction: FragmentTransaction, tag: String?) = transaction.add(DEFAULT_FLAG, this, tag).commitAllowingStateLoss()

    companion object {
        //默认flag
        const val DEFAULT_FLAG = 0
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val outMetrics = DisplayMetrics()
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)
            // Width is 80% of the display width, e.g. 1080 px gives 864 px; height keeps the
            // window's current value.
            setLayout((outMetrics.widthPixels * 0.8).toInt(), attributes.height)
        }
    }
}
