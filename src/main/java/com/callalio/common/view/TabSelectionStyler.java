/*
 * Tab selection listener that restyles the title TextView, child 0 of a tab's FrameLayout custom
 * view, as CommonTextTabLayout builds it. Selected tabs get the selected size, colour and optional
 * bold; unselected tabs get the normal size and colour with the default typeface. Sizes and
 * colours are resource ids, resolved on every event, and tabs without that layout are skipped.
 */
package com.callalio.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class TabSelectionStyler implements TabLayout.OnTabSelectedListener {
    public final int normalTextColor;
    public final int normalTextSize;
    public final int selectedTextSize;
    public final Boolean selectedBold;
    public final int selectedTextColor;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tracking runs for every selection before the view check, so tabs without a title view
        // are still reported.
        DataAutoTrackHelper.trackTabSelected(this, tab);
        TextView textView;
        View customView = tab == null ? null : tab.getCustomView();
        FrameLayout frameLayout = customView instanceof FrameLayout ? (FrameLayout)customView : null;
        View child = frameLayout == null ? null : frameLayout.getChildAt(0);
        if (child instanceof TextView) {
            textView = (TextView)child;
        } else {
            textView = null;
        }
        if (textView != null) {
            Boolean bold = this.selectedBold;
            int textSize = this.selectedTextSize;
            int textColor = this.selectedTextColor;
            // Bold applies only for TRUE; otherwise the typeface is left as it was, which is
            // DEFAULT after an unselect.
            if (Intrinsics.areEqual(bold, Boolean.TRUE)) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // getDimension returns pixels, so the size is set in PX to avoid scaling it a second
            // time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(textSize));
            Context context = textView.getContext();
            textView.setTextColor(ContextCompat.getColor(context, textColor));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView;
        View customView = tab == null ? null : tab.getCustomView();
        FrameLayout frameLayout = customView instanceof FrameLayout ? (FrameLayout)customView : null;
        View child = frameLayout == null ? null : frameLayout.getChildAt(0);
        if (child instanceof TextView) {
            textView = (TextView)child;
        } else {
            textView = null;
        }
        if (textView != null) {
            // Always resets to DEFAULT, which drops any bold set on selection.
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(this.normalTextSize));
            Context context = textView.getContext();
            textView.setTextColor(ContextCompat.getColor(context, this.normalTextColor));
        }
    }

    /**
     * The argument order differs from the field order: normal size, normal colour, bold, then
     * selected size and colour, which is the order setTabTitles passes them in.
     */
    public TabSelectionStyler(int normalTextSize, int normalTextColor, Boolean selectedBold, int selectedTextSize, int selectedTextColor) {
        this.normalTextSize = normalTextSize;
        this.normalTextColor = normalTextColor;
        this.selectedBold = selectedBold;
        this.selectedTextSize = selectedTextSize;
        this.selectedTextColor = selectedTextColor;
    }
}
