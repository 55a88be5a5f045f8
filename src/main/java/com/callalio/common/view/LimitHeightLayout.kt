/*
 * A FrameLayout whose height follows its first child and, while collapsed, is capped at
 * limitHeight; a tap flips expand and remeasures. Other children are measured but never change the
 * height.
 */
package com.callalio.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.min

class LimitHeightLayout : FrameLayout {

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        // requestLayout is what reruns onMeasure, so the new expand value takes effect.
        setOnClickListener {
            expand = !expand
            requestLayout()
            invalidate()
        }
    }

    // 收起时的最大高度, 为0时自动识别为第一个元素的高度
    @set:JvmName("setLimitHeightValue")
    var limitHeight = DEFAULT_LIMIT

    /** Sets limitHeight, as the question view calls it. */
    fun setLimitHeight(height: Int) {
        limitHeight = height
    }
    @JvmField
    var expand = false
    fun getExpand() = expand
    fun setExpand(expand: Boolean) {
        this.expand = expand
    }
    /** expand under the name the question view and the question rows set. */
    @set:JvmName("setIsExpand")
    var isExpand: Boolean
        get() = expand
        set(value) { expand = value }

    // The content height at the last measure: the first child with its margins.
    var realHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This requires at least one child.
        val firstChild = getChildAt(0)
        measureChildWithMargins(firstChild, widthMeasureSpec, 0, heightMeasureSpec, 0)

        val lp = firstChild.layoutParams as LayoutParams
        val firstHeight = firstChild.measuredHeight + lp.topMargin + lp.bottomMargin
        realHeight = firstHeight

        // A limit of 0 caps at the first child's own height, so padding is then cut off.
        val limit = if (limitHeight == 0) {
            firstHeight
        } else {
            limitHeight
        }
        // With 10 padding on both sides and a 300 child: a limit of 200 gives 200 collapsed and
        // 320 expanded, while a limit of 0 gives min(320, 300) = 300.
        val height = if (expand) paddingTop + firstHeight + paddingBottom
        else min(paddingTop + firstHeight + paddingBottom, limit)

        // 测量其他子元素
        val childCount = childCount
        for (index in 1 until childCount) {
            val child = getChildAt(index)
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
        }
        // The width is always the spec's size, whatever the children measure.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_LIMIT = 0
    }
}
