/*
 * Fades the background of a header view in step with the app bar's collapse, from fully opaque
 * when expanded to transparent when fully collapsed.
 */
package app.fragment.handlers;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.callalio.main.fragment.ZujuanFragment;

import checks.Checks;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ZujuanFragment fragment;

    public AppBarOffsetListener(ZujuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
        Checks.checkNotNullParameter(fragment, "this$0");
        // verticalOffset runs from 0 down to minus the scroll range, so this is 1 at rest and 0
        // when collapsed; range 400 and offset -100 give 0.75, hence alpha 191.
        float totalScrollRange = 1 - (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
        Drawable background = ((LinearLayout) fragment.findCachedView(2131297253)).getBackground();
        if (background != null) {
            background.setAlpha((int) (255 * totalScrollRange));
        }
    }
}
