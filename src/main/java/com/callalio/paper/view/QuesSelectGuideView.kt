/*
 * A full-screen guide overlay that inflates its layout once and shows the given title in its
 * toolbar. showGuide swaps that layout in as its only child. A tap anywhere on it is tracked and
 * then runs the completion callback. The bubble arrow is placed as a fraction of the bubble's
 * width, which is only known after layout, so every placement is posted.
 */
package com.callalio.paper.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.daasuu.bl.BubbleLayout
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.view.CommonToolbar
import com.callalio.paper.R

class QuesSelectGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    title: String = "章节选题",
) : FrameLayout(context, attrs) {

    /**
     * The layout is inflated without a parent and is attached only later, in showGuide.
     */
    private val guideView =
        LayoutInflater.from(context).inflate(R.layout.paper_layout_ques_select_guide, null, false)
    private val guideTitle: CommonToolbar = guideView.findViewById(R.id.cl_title_bar)

    private val filterTips: BubbleLayout = guideView.findViewById(R.id.filter_tips)

    init {
        // 箭头默认位于提示框宽度的90%处
        filterTips.post {
            // Before layout the width is still 0, so the post waits for it to be measured.
            filterTips.setArrowPosition((filterTips.width * 0.9).toFloat())
        }
        guideTitle.setTitle(title)
    }

    fun showGuide(guideCompleteListener: () -> Unit) {
        // Clearing first lets repeated calls attach guideView again without it already having a
        // parent.
        this.removeAllViews()
        this.addView(guideView)
        // Each call replaces the listener, so only the latest callback fires.
        guideView.setOnClickListener { view ->
            DataAutoTrackHelper.trackViewOnClick(view)
            guideCompleteListener()
        }
    }

    /**
     * 设置箭头的位置
     */
    fun setArrowPosition(ones: Float) {
        // ones is a fraction of the width; 0.5 on a 300px bubble puts the arrow at 150. Posted
        // after init, it runs later and overrides the 90% default.
        filterTips?.post {
            filterTips.setArrowPosition(filterTips.width * ones)
        }
    }

    companion object {
        /** A guide's tap: it is tracked, then the guide's completion runs. */
        @JvmStatic
        fun dispatchGuideClick(guideCompleteListener: () -> Unit, view: View) {
            DataAutoTrackHelper.trackViewOnClick(view)
            guideCompleteListener()
        }
    }
}
