/*
 * Theme-colour span that recolours its text with a fixed hex value; CouponActivationDialogAction
 * applies it to the coupon name in the tip text.
 */
package com.callalio.me.fragment

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.view.View
import app.ui3.ThemeColorSpan

class OrangeLinkSpan constructor(context: Context?) : ThemeColorSpan(context) {
    override final fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super so that it overrides any colour the base class put on the paint.
        ds.setColor(Color.parseColor("#FF7A52"))
    }

    // Only colours the text; clicks do nothing.
    override final fun onClick(view: View) {
    }
}
