/*
 * Bottom-anchored confirmation dialog whose title, message and styled content all come from the
 * constructor and are set once when the view is created. The confirm button dismisses and then
 * runs confirmCallback, while the close button only dismisses. onDismiss runs dismissCallback for
 * every dismissal. Window sizing and the state-loss-tolerant show follow the same pattern as the
 * other download dialogs.
 */
package com.callalio.paper.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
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

class SureDownloadDialog(var title: String,
                         var message: String,
                         var content: SpannableString,
                         var confirmCallback: (() -> Unit)?,
                         var dismissCallback: (() -> Unit)?) : DialogFragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_sure_download, container)
        view.findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)

        tvTitle.text = title
        tvMessage.text = message
        // content is a SpannableString, so any spans the caller built keep their styling in
        // tvContent.
        tvContent.text = content

        view.findViewById<Button>(R.id.btnSureDownload).clickWithTrigger{
            // Dismissal comes before confirmCallback here, the reverse of the upgrade routes in
            // NormalUserCantDownloadDialog.
            dismiss()
            confirmCallback?.invoke()
        }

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

        // The resources' full display width, assigned to attributes below, takes the place of the
        // 90% width set here.
        dialog!!.window!!.setLayout(
            (dm.widthPixels *0.9).toInt(),
            dialog!!.window!!.attributes.height
        )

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
        // commitAllowingStateLoss lets the dialog be shown even after the host activity has saved
        // its state.
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }
}
