/*
 * Slides a shadow layout sideways in proportion to how far a HorizontalScrollView has scrolled,
 * using widths captured when ScrollShadowPreDrawListener built it.
 */
package app.fragment.handlers;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.lihang.ShadowLayout;
import com.callalio.main.fragment.ZujuanFragment;

import checks.Checks;

public final class ShadowScrollChangeListener implements View.OnScrollChangeListener {
    public final int scrollRange;
    public final ZujuanFragment fragment;
    public final int translationRange;

    public ShadowScrollChangeListener(int scrollRange, ZujuanFragment fragment, int translationRange) {
        this.scrollRange = scrollRange;
        this.fragment = fragment;
        this.translationRange = translationRange;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int range = scrollRange;
        ZujuanFragment fragment = this.fragment;
        int transRange = translationRange;
        ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
        Checks.checkNotNullParameter(fragment, "this$0");
        // This is scrollX over the scrollable distance, scaled to translationRange: content 1500,
        // viewport 1000, range 60 and scrollX 250 give 250 / 500 * 60 = 30, reaching 60 at full
        // scroll. In float math a zero distance yields infinity or NaN, not an exception.
        float scrollRatio = ((float) scrollX) / (range - ((HorizontalScrollView) fragment.findCachedView(2131297900)).getWidth()) * transRange;
        ((ShadowLayout) fragment.findCachedView(2131297947)).setTranslationX(scrollRatio);
    }
}
