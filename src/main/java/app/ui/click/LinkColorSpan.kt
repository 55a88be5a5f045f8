/*
 * Span that keeps the theme span's drawing but forces a fixed text colour. Clicks on it do
 * nothing.
 */
package app.ui.click

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.view.View
import app.ui3.ThemeColorSpan

/**
 * 链接文字颜色span
 */
class LinkColorSpan(context: Context) : ThemeColorSpan(context) {

    override fun onClick(view: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after the super call so this colour replaces the one the parent applies.
        ds.color = Color.parseColor("#FF7A52")
    }
}
