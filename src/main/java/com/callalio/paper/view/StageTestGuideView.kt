/*
 * Shows a fixed guide layout over its area. Each showGuide replaces the children with that layout,
 * and a tap on it is tracked before the completion callback runs.
 */
package com.callalio.paper.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.paper.R

class StageTestGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val guideView =
        LayoutInflater.from(context).inflate(R.layout.paper_layout_stage_test_select_guide, null, false)

    fun showGuide(guideCompleteListener: () -> Unit) {
        // Clearing first lets the same inflated view be added again on later calls.
        this.removeAllViews()
        this.addView(guideView)
        // A newer listener replaces the previous one.
        guideView.setOnClickListener { view ->
            DataAutoTrackHelper.trackViewOnClick(view)
            guideCompleteListener()
        }
    }

    companion object {
        /** A guide's tap, as QuesSelectGuideView.dispatchGuideClick: tracked, then the completion runs. */
        @JvmStatic
        fun dispatchGuideClick(guideCompleteListener: () -> Unit, view: View) =
            QuesSelectGuideView.dispatchGuideClick(guideCompleteListener, view)
    }
}
