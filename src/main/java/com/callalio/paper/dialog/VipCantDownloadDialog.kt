/*
 * Bottom-anchored notice that a member of the named VIP level cannot download, offering only a
 * close button. vipName is formatted into the message string when the view is created, and every
 * dismissal runs dismissCallback from onDismiss. Window sizing and show follow the same pattern as
 * the other download dialogs.
 */
package com.callalio.paper.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.callalio.paper.R

class VipCantDownloadDialog(var vipName:String) : DialogFragment() {

    var dismissCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_vip_cant_download,container)

        view.findViewById<ImageButton>(R.id.btnClose).setOnClickListener{
            dismiss()
        }

        // vipName is passed as the single format argument of vip_cant_download_message.
        view.findViewById<TextView>(R.id.tvMessage).text = getString(R.string.vip_cant_download_message,vipName)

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

        // The full width assigned to attributes below supersedes this 90% width.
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
        // Because state loss is allowed, calling show after the activity has saved its state does
        // not throw.
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    companion object

}
