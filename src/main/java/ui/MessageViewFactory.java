/*
 * Builds a centered message TextView on a rounded, semi-transparent dark background, and reports a
 * centered layout with zero biases and no minimum size. Sizes are given in sp or dp and converted
 * to pixels with the context's display metrics.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import viewspec.MessageViewSpec;

public final class MessageViewFactory implements MessageViewSpec {
    @Override
    public final View create(Context context) {
        TextView label = new TextView(context);
        // Using the framework's message id lets callers find the label by that id.
        label.setId(android.R.id.message);
        label.setGravity(Gravity.CENTER);
        // ARGB value: nearly opaque white text.
        label.setTextColor(0xEEFFFFFF);
        // The 14sp size is converted to pixels and then set in pixel units.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f,
                context.getResources().getDisplayMetrics()));

        // 24 and 16 here, and 10 and 3 below, are dp.
        int hPad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f,
                context.getResources().getDisplayMetrics());
        // At a density of 2, hPad is 48px and vPad is 32px; the int cast drops any fraction.
        int vPad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f,
                context.getResources().getDisplayMetrics());
        label.setPaddingRelative(hPad, vPad, hPad, vPad);

        label.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        GradientDrawable background = new GradientDrawable();
        // Black at an alpha of 0x88, so roughly half transparent.
        background.setColor(0x88000000);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f,
                context.getResources().getDisplayMetrics()));
        label.setBackground(background);

        float elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f,
                context.getResources().getDisplayMetrics());
        // A positive Z draws the label above siblings at lower Z and lets it cast a shadow.
        label.setZ(elevation);

        // Text longer than five lines is cut off.
        label.setMaxLines(5);

        return label;
    }

    @Override public final int getGravity() {
        // Matches the label's own centered gravity; the zero values below set no bias or minimum
        // size.
        return Gravity.CENTER;
    }

    @Override public final float getVerticalBias() {
        return 0.0f;
    }

    @Override public final float getHorizontalBias() {
        return 0.0f;
    }

    @Override public final int getMinWidth() {
        return 0;
    }

    @Override public final int getMinHeight() {
        return 0;
    }
}
