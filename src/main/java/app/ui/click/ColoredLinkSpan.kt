/*
 * Draws link text in a fixed color on top of the theme span's styling, and ignores clicks because
 * onClick is empty.
 */
package app.ui.click

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.view.View
import app.ui3.ThemeColorSpan

class ColoredLinkSpan(
    context: Context
) : ThemeColorSpan(context) {
    override fun onClick(view: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.setColor(Color.parseColor("#2877FF"))
    }
}
