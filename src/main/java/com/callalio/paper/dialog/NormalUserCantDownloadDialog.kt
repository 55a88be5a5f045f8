/*
 * Bottom-anchored dialog telling the user they cannot download and offering an upgrade through two
 * routes: a button and a clickable phrase inside the message text. Both routes run upgradeCallback
 * and then dismiss, while the close button only dismisses. Every dismissal, whatever its cause,
 * runs dismissCallback from onDismiss. show adds and commits its own transaction with state loss
 * allowed.
 */
package com.callalio.paper.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.callalio.paper.R
import util.clickWithTrigger

class NormalUserCantDownloadDialog(var upgradeCallback: (() -> Unit)? = null) : DialogFragment() {

    var dismissCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_normal_user_cant_download,container)

        view.findViewById<ImageButton>(R.id.btnClose).setOnClickListener{
            dismiss()
        }
        view.findViewById<Button>(R.id.btnUpgradeVip).clickWithTrigger {
            upgradeCallback?.invoke()
            dismiss()
        }
        val tvProtocol = view.findViewById<TextView>(R.id.tvProtocol)
        val fullText = getString(R.string.paper_normal_user_cant_download)
        val linkStr = getString(R.string.paper_normal_user_cant_download_upgrade)
        // The full string must contain the upgrade phrase; if indexOf returns -1, the span range
        // starts negative and setSpan throws.
        val linkIndex = fullText.indexOf(linkStr)
        val spannableStr = SpannableString(fullText)
        spannableStr.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    upgradeCallback?.invoke()
                    dismiss()
                }
            },
            linkIndex, linkIndex + linkStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what lets the ClickableSpan react to taps, and the transparent
        // highlight hides the pressed colour on the link.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvProtocol.text = spannableStr
        tvProtocol.highlightColor = Color.TRANSPARENT

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()

        val dm = DisplayMetrics()
        //获取屏幕信息
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)

        // The later assignment of the resources' full display width to attributes replaces this
        // 90% width; on a 1080-pixel screen, the 972 set here does not survive.
        dialog!!.window!!.setLayout((dm.widthPixels *0.9).toInt(), dialog!!.window!!.attributes.height)

        dialog!!.window!!.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.AnimBottom) // 添加动画
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = resources.displayMetrics.widthPixels
            }
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Adds and commits the fragment itself, so calling show after the host has saved its state
        // does not throw; the result is whatever commitAllowingStateLoss returns.
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    companion object

}
