/*
 * Builds a list row by inflating a fixed layout into this LinearLayout and setting it up from the
 * view's XML attributes: one string becomes the row label, one drawable reference becomes the
 * label's start icon, and two flags can swap the background of the inner ConstraintLayout.
 */
package com.callalio.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import attrs.MeListItemAttrs;

import checks.Checks;

public final class MeListItemView extends LinearLayout {
    public MeListItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Checks.checkNotNullParameter(context, "context");
        View inflate = LayoutInflater.from(context).inflate(2131493163, this);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, MeListItemAttrs.ATTRS);
        Checks.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…able.MeListItemViewAttrs)");
        String string = obtainStyledAttributes.getString(3);
        TextView textView = (TextView) inflate.findViewById(2131297884);
        textView.setText(string);
        // Only the left slot of the compound drawables is set; when attribute 2 is absent, the
        // fixed default resource is used.
        textView.setCompoundDrawablesWithIntrinsicBounds(obtainStyledAttributes.getResourceId(2, 2131231295), 0, 0, 0);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(2131296521);
        if (obtainStyledAttributes.getBoolean(1, false)) {
            constraintLayout.setBackgroundResource(2131231308);
        }
        // This flag is checked after flag 1, so when both are true this background replaces the
        // one set above.
        if (obtainStyledAttributes.getBoolean(0, false)) {
            constraintLayout.setBackgroundResource(2131231305);
        }
        // The TypedArray has to be recycled after the last read, and every value has been applied
        // by this point.
        obtainStyledAttributes.recycle();
    }
}
