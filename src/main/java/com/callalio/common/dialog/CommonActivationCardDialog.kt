package com.callalio.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.callalio.common.R
import util.isEmptyOrNull

/**
 * Centered dialog. Every text and callback is read only in onCreateView, so set them before the
 * view is created.
 */
class CommonActivationCardDialog : DialogFragment() {
    companion object {
        const val NO_FLAGS = 0
    }


    var title: String = ""
        set(value) {
            field = value
        }

    var content: CharSequence = ""
        set(value) {
            field = value
        }

    var tipText: CharSequence = ""

    var cancelText = ""
        set(value) { field = value }

    var confirmText = ""
        set(value) { field = value }

    @JvmField
    var onCancelClick: (() -> Unit)? = null
    @JvmField
    var onConfirmClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.common_dialog_activation_card, null, false)
        root?.apply {
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            val tvContent = findViewById<TextView>(R.id.tv_content)
            val tvTip = findViewById<TextView>(R.id.tv_tip)
            val tvCancel = findViewById<TextView>(R.id.tv_cancel)
            val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
            val ivClose = findViewById<TextView>(R.id.tv_close)

            // An empty title, content or tip hides its view instead of showing a blank line.
            if (title.isEmptyOrNull()) tvTitle.visibility = View.GONE else {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = title
            }
            if (content.isEmptyOrNull()) tvContent.visibility = View.GONE else {
                tvContent.text = content
                tvContent.visibility = View.VISIBLE
            }

            if (tipText.isEmptyOrNull()) {
                tvTip.visibility = View.GONE
            } else {
                tvTip.text = tipText
                tvTip.visibility = View.VISIBLE
            }

            // When cancelText or confirmText is empty, the button falls back to the shared cancel
            // or confirm string.
            tvCancel.text = if (cancelText.isEmptyOrNull()) context.getString(R.string.common_cancel) else cancelText
            // The click callback runs before dismiss, so it still sees the dialog attached.
            tvCancel.setOnClickListener {
                onCancelClick?.invoke()
                dismiss()
            }

            tvConfirm.text = if (confirmText.isEmptyOrNull()) context.getString(R.string.common_confirm) else confirmText
            tvConfirm.setOnClickListener {
                onConfirmClick?.invoke()
                dismiss()
            }

            // Close dismisses without calling either click callback.
            ivClose.setOnClickListener {
                dismiss()
            }
        }
        return root
    }

    final override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            val dm = DisplayMetrics()
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // Width is the full screen width. Height keeps whatever the window attributes already
            // hold.
            setLayout(dm.widthPixels, attributes.height)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }
}
