/*
 * Shows a centered dialog sized to its content, with a confirm button and a close icon. Confirm
 * dismisses the dialog and then runs the callback passed to the constructor, while close only
 * dismisses. When no callback is given, the no-op EmptyCallback is used, so confirm just closes
 * the dialog.
 */
package com.callalio.common.dialog

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sobot.chat.R

class NewScoreCenterDialog(private val callback: () -> Unit = EmptyCallback) : CommonDialogFragment() {

    override fun getLayoutId(): Int =
        R.layout.dialog_new_score_center

    override fun initView(v: View) {
        val button: AppCompatTextView = v.findViewById(R.id.tvConfirm)
        val close: AppCompatImageView = v.findViewById(R.id.imgClose)
        button.setOnClickListener {
            dismiss()
            callback()
        }
        close.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // Both are asserted non-null, since onStart runs once the dialog and its window exist.
        val dialog = this.dialog!!
        val window = dialog.window!!
        //设置窗口背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window.attributes
        // 设置窗口大小
        params.gravity = Gravity.CENTER
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.attributes = params
    }

    //空回调
    private object EmptyCallback : () -> Unit {
        /**
         * Does nothing; it serves as the default so callback is never null.
         */
        override fun invoke() {
        }
    }
}
