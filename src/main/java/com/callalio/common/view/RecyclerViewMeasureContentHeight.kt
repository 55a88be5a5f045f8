/*
 * Sums the measured heights, plus top and bottom margins, of the children attached at measure time
 * into contentHeight on every measure pass, then lets RecyclerView measure itself as usual.
 */
package com.callalio.common.view

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * 计算RecyclerView内容高度
 */
class RecyclerViewMeasureContentHeight : RecyclerView {
    var contentHeight = 0

    protected constructor(context: Context) : super(context)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Reset each pass so totals from earlier measures are not added again.
        contentHeight = 0
        measureChildren(widthSpec, heightSpec)

        for (child in children) {
            measureChildWithMargins(child, widthSpec, 0, heightSpec, 0)
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            contentHeight += childHeight
        }

        super.onMeasure(widthSpec, heightSpec)
    }
}
