/*
 * Top-anchored menu dialog whose five entries each pass a fixed code to onPopClickListener:
 * tv_helper 0, tv_feedback 1, tv_add_tag 2, tv_add_sort 3 and tv_download 4. Tapping an entry does
 * not close the dialog; within this class only the empty area calls dismiss, so a caller that
 * wants it closed must dismiss it from the callback. onStart gives the window a transparent
 * background, full width and content height.
 */
package com.callalio.main.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.main.R
import ext.windowDisplayMetrics

/**
 * 题目更多弹框
 */

class QuesMoreFunctionDialog(
    @JvmField
    val onPopClickListener: (type: Int) -> Unit = DefaultPopClickListener
) : CommonDialogFragment() {
    fun getOnPopClickListener() = onPopClickListener
    /** The same listener, under the name the menu's last tap (ViewClickHandler) reads it by. */
    @JvmField
    val onFunctionClick: (type: Int) -> Unit = onPopClickListener
    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * No-op default; because every constructor parameter has a default, Kotlin also emits a
         * no-arg constructor, and a dialog built that way ignores all five entries.
         */
        object DefaultPopClickListener : (Int) -> Unit {
            override fun invoke(p1: Int) {

            }
        }

    }


    override fun getLayoutId() = R.layout.dialog_ques_more

    override fun initView(parentView: View) {
        //查看帮助
        val tvHelper=parentView.findViewById<View>(R.id.tv_helper)
        tvHelper.setOnClickListener {
            onPopClickListener(0)

        }
        //反馈防止
        val tvFeedback=parentView.findViewById<View>(R.id.tv_feedback)
        tvFeedback.setOnClickListener {
            onPopClickListener(1)
        }
        //加入组题
        val tvAddTemp=parentView.findViewById<View>(R.id.tv_add_tag)
        tvAddTemp.setOnClickListener {
            onPopClickListener(2)
        }

        val tvAddSort=parentView.findViewById<View>(R.id.tv_add_sort)
        tvAddSort.setOnClickListener {
            onPopClickListener(3)
        }

        val tvDownload=parentView.findViewById<View>(R.id.tv_download)
        tvDownload.setOnClickListener {
            onPopClickListener(4)
        }

        // 点击空部分，弹框消失
        parentView.findViewById<View>(R.id.v_empty).setOnClickListener {
            dismiss()
        }
    }


    override fun onStart() {
        super.onStart()
        //设置弹出框的大小和背景
        dialog?.window?.run {
            val displayMetrics = windowDisplayMetrics(Gravity.TOP)
            //背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Width spans the screen and height wraps the layout, so the menu is only as tall as
            // its entries.
            setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        }
    }
}
