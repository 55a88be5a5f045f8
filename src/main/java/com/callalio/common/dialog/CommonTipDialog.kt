/*
 * Shows a general-purpose tip dialog from the dialog_tip_common layout, with an optional title and
 * message plus confirm and cancel buttons. Callers fill the public fields, either directly or
 * through the chainable setConfirm and setMessage, before show adds the fragment without a
 * container and commits while allowing state loss. onCreateView reads the fields once to build the
 * views, and onStart stretches the window to the full display width.
 */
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

//通用提示
class CommonTipDialog : DialogFragment() {

    companion object{
        const val DEFAULT_VALUE = 0
    }

    /**
     * These are plain fields, not saved in arguments, so a recreated fragment starts blank with
     * null callbacks. Changes made after onCreateView has run do not reach the views.
     */
    var title: String = ""
    var message: String = ""
    var confirmText: String = ""
    var cancelText: String = ""

    var confirmCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null

    /**
     * Replaces both the confirm label and its callback and returns this for chaining. Passing a
     * null callback leaves the button only dismissing the dialog.
     */
    fun setConfirm(text: String, callback: (() -> Unit)?): CommonTipDialog {
        this.confirmText = text
        this.confirmCallback = callback
        return this
    }

    fun setMessage(message: String): CommonTipDialog {
        this.message = message
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_tip_common, null, false)
        view?.let {
            val titleView = view.findViewById<TextView>(R.id.tv_tip_title)
            val messageView = view.findViewById<TextView>(R.id.tv_tip_message)
            val confirmView = view.findViewById<TextView>(R.id.tv_tip_confirm)
            val cancelView = view.findViewById<TextView>(R.id.tv_tip_cancel)
            // The title and the message each collapse with GONE when blank, so the layout closes
            // up around whatever text remains.
            if (title.isBlank()) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = title
            }
            if (message.isBlank()) {
                messageView.visibility = View.GONE
            } else {
                messageView.visibility = View.VISIBLE
                messageView.text = message
            }
            // A blank label falls back to the sure or cancel string. Each click dismisses the
            // dialog before invoking its callback.
            confirmView.text = confirmText.ifBlank { it.context.getString(R.string.sure) }
            confirmView.setOnClickListener {
                dismiss()
                confirmCallback?.invoke()
            }
            cancelView.text = cancelText.ifBlank { it.context.getString(R.string.cancel) }
            cancelView.setOnClickListener {
                dismiss()
                cancelCallback?.invoke()
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                val metrics = DisplayMetrics()
                window.setGravity(Gravity.CENTER)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                // The width is the full width from the default display's metrics, so a
                // 1080-pixel-wide screen gives a 1080 px window. The height is left at the
                // window's current value.
                window.setLayout(metrics.widthPixels, window.attributes.height)
            }
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int =
        transaction.run {
            // Container id 0 means no view container is used. The commit tolerates state that is
            // already saved, and its id is returned.
            add(DEFAULT_VALUE, this@CommonTipDialog, tag)
            commitAllowingStateLoss()
        }

}
