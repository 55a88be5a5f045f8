/*
 * Shows a centered permission prompt built from the dialog_common_permission layout, with a title,
 * an optional message and two buttons. Callers set the public text fields and callbacks, where
 * setMessage can be chained, and then call show. show adds the fragment without a container view
 * and commits while allowing state loss. onCreateView reads the fields once to fill the layout,
 * and onStart sizes the window.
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

class CommonPermissionDialog : DialogFragment() {

    companion object{
        const val DEFAULT_VALUE = 0
    }
    /**
     * These values live only in fields, not in arguments, so a fragment the system recreates
     * starts with empty texts and null callbacks. Set all of them before the show transaction
     * runs, because onCreateView reads them only once.
     */
    var confirmCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null
    var title: String = ""
    var message: String = ""
    var confirmText: String = ""
    var cancelText: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_common_permission, null, false)
        view?.let {
            val titleView = it.findViewById<TextView>(R.id.tv_title)
            val messageView = it.findViewById<TextView>(R.id.tv_message)
            val confirmView = it.findViewById<TextView>(R.id.tv_confirm)
            val cancelView = it.findViewById<TextView>(R.id.tv_cancel)
            // A blank message hides its view completely, while a blank title leaves whatever text
            // the layout defines in place and keeps the title visible.
            if (message.isBlank()) {
                messageView.visibility = View.GONE
            } else {
                messageView.visibility = View.VISIBLE
                messageView.text = message
            }
            if (!title.isBlank()) {
                titleView.text = title
            }
            // A blank label falls back to the shared sure string, and the cancel button below does
            // the same with the cancel string.
            confirmView.text = confirmText.ifBlank { it.context.getString(R.string.sure) }
            // Each button dismisses first and then runs its callback, so a null callback still
            // closes the dialog.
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
                // The width is the R.dimen.dp_240 resource in pixels, cut to an integer by toInt.
                // The height keeps the window's current value, and the transparent background lets
                // the layout's own shape show through.
                window.setLayout(
                    resources.getDimension(R.dimen.dp_240).toInt(),
                    window.attributes.height
                )
            }
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int =
        transaction.run {
            // Container id 0 places no view in the activity, and the DialogFragment shows its own
            // window. commitAllowingStateLoss does not throw when state is already saved, and the
            // commit id is returned.
            add(DEFAULT_VALUE, this@CommonPermissionDialog, tag)
            commitAllowingStateLoss()
        }

    fun setMessage(message: String): CommonPermissionDialog {
        this.message = message
        return this
    }


}
