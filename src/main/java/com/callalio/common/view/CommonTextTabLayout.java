/*
 * TabLayout whose tabs each get a custom FrameLayout, with a centred title TextView as child 0 and
 * a hidden "*" dot as child 1. setTabTitles builds these for tabs that already exist and registers
 * a TabSelectionStyler to restyle titles on selection. setUpWithFragment only stores titles and
 * styles, and setupWithViewPager applies them once it has created the tabs. The wrappers
 * setTitles, applyTitles and setupTabs all end in setTabTitles. Sizes and colours are dimension
 * and colour resource ids, resolved when applied.
 */
package com.callalio.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import cc.R;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class CommonTextTabLayout extends TabLayout {

    public CommonTextTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // A null attributeSet is rejected, so this view can only be built with XML attributes.
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager, boolean z) {
        super.setupWithViewPager(viewPager, z);
        // Replays only when setUpWithFragment ran earlier; pendingStyle is read in the order it
        // was filled: selected size, normal size, selected colour, normal colour.
        if (viewPager != null && pendingTitles != null) {
            setTabTitles(pendingTitles, pendingStyle[0], pendingStyle[1], pendingStyle[2], pendingStyle[3], pendingBold);
        }
    }

    private List<String> pendingTitles;
    private int[] pendingStyle;
    private Boolean pendingBold;

    /** The titles and their styles, put on the tabs once setupWithViewPager has made them (the reply list names them first). */
    public final void setUpWithFragment(List<String> titles, int selectedTextSize, int normalTextSize, int selectedTextColor, int normalTextColor, boolean selectedBold) {
        // Nothing is applied here; if the ViewPager was already set up, the titles wait until
        // setupWithViewPager runs again.
        pendingTitles = titles;
        pendingStyle = new int[]{selectedTextSize, normalTextSize, selectedTextColor, normalTextColor};
        pendingBold = selectedBold;
    }

    public static void setTabTitles$default(CommonTextTabLayout commonTextTabLayout, List list, int selectedTextSize, int normalTextSize, int selectedTextColor, int normalTextColor, Boolean selectedBold, int mask) {
        // Bit 32 of mask replaces selectedBold with FALSE; without it, the given value passes
        // through, null included.
        if ((mask & 32) != 0) {
            selectedBold = Boolean.FALSE;
        }
        commonTextTabLayout.setTabTitles(list, selectedTextSize, normalTextSize, selectedTextColor, normalTextColor, selectedBold);
    }

    /** The titles with selectedBold left out (FALSE). */
    public final void setTitles(List<String> titles, int selectedTextSize, int normalTextSize, int selectedTextColor, int normalTextColor) {
        setTabTitles$default(this, titles, selectedTextSize, normalTextSize, selectedTextColor, normalTextColor, null, 32);
    }

    /** setTabTitles, under the name the help and the elite catalogue tabs and the English column page call it by. */
    public final void applyTitles(List<String> titles, int selectedTextSize, int normalTextSize, int selectedTextColor, int normalTextColor, Boolean selectedBold) {
        setTabTitles(titles, selectedTextSize, normalTextSize, selectedTextColor, normalTextColor, selectedBold);
    }

    /**
     * Static route through the instance setTitles, so selectedBold ends up FALSE.
     */
    public static void setupTabs(CommonTextTabLayout layout, List<String> titles, int selectedTextSize, int normalTextSize, int selectedTextColor, int normalTextColor) {
        layout.setTitles(titles, selectedTextSize, normalTextSize, selectedTextColor, normalTextColor);
    }

    /** setupTabs, under the name the paper detail's tab styling calls. */
    public static void setTitles(CommonTextTabLayout layout, List<String> titles, int selectedTextSize, int normalTextSize, int selectedTextColor, int normalTextColor) {
        setupTabs(layout, titles, selectedTextSize, normalTextSize, selectedTextColor, normalTextColor);
    }

    /**
     * 为每个标题创建自定义 Tab 视图（标题 + 默认隐藏的红点），第一个 Tab 使用选中样式，并注册选中样式监听
     */
    public final void setTabTitles(List<String> titles, int selectedTextSize, int normalTextSize, int selectedTextColor, int normalTextColor, Boolean selectedBold) {
        // Tabs must exist first. A title with no tab at its index throws RuntimeException after
        // the earlier tabs have already been rebuilt. An empty list builds nothing but still
        // registers a listener.
        Intrinsics.checkNotNullParameter(titles, "titles");
        int index = 0;
        int lastIndex = titles.size() - 1;
        if (lastIndex >= 0) {
            while (true) {
                int next = index + 1;
                Tab tab = getTabAt(index);
                if (tab == null) {
                    throw new RuntimeException("call setupWithViewPager() first !");
                }
                FrameLayout frameLayout = new FrameLayout(getContext());
                TextView titleView = new TextView(frameLayout.getContext());
                titleView.setGravity(Gravity.CENTER);
                titleView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                titleView.setText(titles.get(index));
                // Tab 0 gets the selected style whichever tab is actually selected; bold applies
                // only for TRUE, so null acts as false.
                if (index == 0) {
                    if (Intrinsics.areEqual(selectedBold, Boolean.TRUE)) {
                        titleView.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    // Pixels, matching the pixel value getDimension returns.
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleView.getResources().getDimension(selectedTextSize));
                    Context context = titleView.getContext();
                    titleView.setTextColor(ContextCompat.getColor(context, selectedTextColor));
                } else {
                    titleView.setTypeface(Typeface.DEFAULT);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleView.getResources().getDimension(normalTextSize));
                    Context context2 = titleView.getContext();
                    titleView.setTextColor(ContextCompat.getColor(context2, normalTextColor));
                }
                TextView dotView = new TextView(frameLayout.getContext());
                dotView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                dotView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dotView.getResources().getDimension(R.dimen.text_dp_6));
                dotView.setTextColor(ContextCompat.getColor(dotView.getContext(), selectedTextColor));
                dotView.setText("*");
                // The dot is hidden until setCurrentDotShow(true) is called.
                dotView.setVisibility(View.GONE);
                // The title is added before the dot so that index 0 is the title and index 1 the
                // dot, the positions that setCurrentDotShow, getTabTextView and TabSelectionStyler
                // read.
                frameLayout.addView(titleView);
                frameLayout.addView(dotView);
                tab.setCustomView(frameLayout);
                // next is computed before the body, so this check ends the loop right after
                // lastIndex has been handled.
                if (next > lastIndex) break;
                index = next;
            }
        }
        // Each call adds another styler, and the ones from earlier calls stay registered alongside
        // it.
        TabSelectionStyler styler = new TabSelectionStyler(normalTextSize, normalTextColor, selectedBold, selectedTextSize, selectedTextColor);
        addOnTabSelectedListener(styler);
    }

    public final void setCurrentDotShow(boolean show) {
        FrameLayout customView;
        TextView textView;
        // Acts on the selected tab only. With no selection the position is -1, getTabAt returns
        // null and nothing changes, as with a tab whose custom view is not this FrameLayout
        // layout.
        Tab tab = getTabAt(getSelectedTabPosition());
        View customView2 = tab == null ? null : tab.getCustomView();
        View child = null;
        if (customView2 instanceof FrameLayout) {
            customView = (FrameLayout)customView2;
        } else {
            customView = null;
        }
        if (customView == null) {
            child = null;
        } else {
            child = customView.getChildAt(1);
        }
        if (child instanceof TextView) {
            textView = (TextView)child;
        } else {
            textView = null;
        }
        if (textView != null) {
            textView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The title view of tab index (child 0 of its FrameLayout custom view); null when absent. */
    public final TextView getTabTextView(int index) {
        Tab tab = getTabAt(index);
        View customView = tab == null ? null : tab.getCustomView();
        View child = customView instanceof FrameLayout ? ((FrameLayout) customView).getChildAt(0) : null;
        return child instanceof TextView ? (TextView) child : null;
    }
}
