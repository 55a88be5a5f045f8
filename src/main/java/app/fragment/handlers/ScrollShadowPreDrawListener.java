/*
 * Before each draw, measures the horizontal scroll content and two shadow layouts. It then
 * installs a ShadowScrollChangeListener built from those widths on the fragment's
 * HorizontalScrollView.
 */
package app.fragment.handlers;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import com.lihang.ShadowLayout;
import com.callalio.main.fragment.ZujuanFragment;

import checks.Checks;

public final class ScrollShadowPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ZujuanFragment fragment;

    public ScrollShadowPreDrawListener(ZujuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreDraw() {
        ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
        Checks.checkNotNullParameter(fragment, "this$0");
        ShadowLayout shadowLayout = (ShadowLayout) fragment.findCachedView(2131297944);
        if (shadowLayout != null) {
            ShadowLayout shadowLayout2 = (ShadowLayout) fragment.findCachedView(2131297947);
            if (shadowLayout2 != null) {
                // Width of the scroll view's first child, the full content width; the view must
                // have a child here.
                int width = ((HorizontalScrollView) fragment.findCachedView(2131297900)).getChildAt(0).getWidth();
                // A fresh listener replaces the previous one on every pass, so its widths track
                // the latest layout.
                int width2 = shadowLayout.getWidth() - shadowLayout2.getWidth();
                ((HorizontalScrollView) fragment.findCachedView(2131297900)).setOnScrollChangeListener(new ShadowScrollChangeListener(width, fragment, width2));
                return true;
            }
        }
        // Returning true on every path lets the draw go ahead even when a shadow layout is
        // missing.
        return true;
    }
}
