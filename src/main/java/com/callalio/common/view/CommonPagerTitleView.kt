/*
 * A centred single-line text tab for a paged indicator: the navigator calls onSelected and
 * onDeselected as the current page changes, switching colour and weight at once. The
 * scroll-fraction callbacks do nothing, so the look never blends between the two states.
 */
package com.callalio.common.view

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Text tab of a MagicIndicator CommonNavigator: [selectedColor] and bold while its page is
 * selected, [normalColor] otherwise.
 */
class CommonPagerTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {
    /**
     * Both colours start at 0, which is fully transparent, so callers set them before the tab is
     * first selected or deselected.
     */
    var normalColor: Int = 0
    var selectedColor: Int = 0

    init {
        gravity = Gravity.CENTER
        val padding = (10 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setSingleLine()
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
        typeface = Typeface.DEFAULT
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
