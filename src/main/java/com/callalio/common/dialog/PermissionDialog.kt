/*
 * Shows a permission explanation whose title and message travel in the fragment's arguments, so
 * they outlive recreation, while the listener field does not. newInstance packs the bundle and
 * onCreate unpacks it into the lateinit fields. onCreateView then binds those fields and wires the
 * two buttons, and onStart sizes the window to 80% of the display width. Only the confirm button
 * notifies the listener.
 */
package com.callalio.common.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.sobot.chat.R

/**
 * 权限提示对话框
 */
class PermissionDialog : DialogFragment() {

    companion object {
        fun newInstance(title: String?, message: String?): PermissionDialog {
            val bundle = Bundle()
            val dialog = PermissionDialog()
            bundle.putString("TITLE", title)
            bundle.putString("MESSAGE", message)
            dialog.arguments = bundle
            return dialog
        }
    }

    private lateinit var title: String
    private lateinit var message: String
    var listener: OnSureListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString may return null, and toString turns that into the text "null". Both fields are
        // set here, before onCreateView reads them.
        title = requireArguments().getString("TITLE").toString()
        message = requireArguments().getString("MESSAGE").toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // show adds the fragment with container id 0, so container is null here and inflate
        // returns the layout's root view.
        val view = inflater.inflate(R.layout.dialog_permission, container)

        view.findViewById<TextView>(R.id.tv_permission_title).text = title
        view.findViewById<TextView>(R.id.tv_permission_message).text = message
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener { dismiss() }
        // Cancel only dismisses the dialog, while confirm dismisses it and then calls onSure if a
        // listener is set.
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            dismiss()
            listener?.onSure()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // A 1080 px wide display gives an 864 px wide window, since 1080 × 0.8 is 864. The height
        // keeps the window's current value.
        dialog!!.window!!.setLayout(
            (metrics.widthPixels * 0.8).toInt(), dialog!!.window!!.attributes.height
        )

        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = dialog!!.window!!.attributes
        dialog!!.window!!.attributes = layoutParams
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int =
        transaction.run {
            add(0, this@PermissionDialog, tag)
            commitAllowingStateLoss()
        }



    interface OnSureListener {
        fun onSure()
    }

}
