/*
 * A clickable span that keeps the theme span's drawing setup, then forces a fixed blue text color
 * and ignores taps.
 */
package com.callalio.me.activity

import android.graphics.Color
import android.text.TextPaint
import android.view.View
import app.ui3.ThemeColorSpan

class ColoredLinkSpan(activity: ScoreCenterActivity) : ThemeColorSpan(activity) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#2877FF")
    }

    override fun onClick(widget: View) {
    }

}
