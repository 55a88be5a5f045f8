/*
 * Top-anchored sort menu: three entries get click listeners from app.ui.click2, each built with
 * this dialog and an index, and tapping the empty area dismisses it. onItemClick takes an orderBy
 * string and defaults to a no-op. onStart gives the window a transparent background, full width
 * and content height.
 */
package com.callalio.main.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.main.R
import ext.windowDisplayMetrics
import app.ui.click2.ClickActionListener
import app.ui.click2.OnClickDispatcher
import app.ui.click2.ViewClickDispatcher

/**
 *排序筛选弹框
 */

class QuesSortDialog(
    val onItemClick: (orderBy: String) -> Unit = DefaultSortClickListener
) : CommonDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * No-op default, so a dialog built without a callback does nothing when onItemClick is
         * invoked.
         */
        object DefaultSortClickListener : (String) -> Unit {
            override fun invoke(p1: String) {

            }
        }

    }

    override fun getLayoutId() = R.layout.dialog_ques_sort

    override fun initView(parentView: View) {
        val tvSortType=parentView.findViewById<TextView>(R.id.tv_sort_type)
        tvSortType.setOnClickListener {

        }
        val tvSchoolYear=parentView.findViewById<TextView>(R.id.tv_school_year)
        // Sort codes of the composition centre: "knowledge", "add" and "manual"; the dialog closes
        // after a pick.
        tvSchoolYear.setOnClickListener(OnClickDispatcher(this, 0))
        val tvUseTimes=parentView.findViewById<TextView>(R.id.tv_use_time)
        // Same index as tv_school_year but through ViewClickDispatcher, so both entries pass 0,
        // while tv_difficulty below is the only one given 1.
        tvUseTimes.setOnClickListener(ViewClickDispatcher(this, 0))

        val tvDifficulty=parentView.findViewById<TextView>(R.id.tv_difficulty)
        tvDifficulty.setOnClickListener(ClickActionListener(this, 1))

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
            // Width spans the screen and height wraps the menu content.
            setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        }
    }

}
