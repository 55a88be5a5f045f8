/*
 * Keeps the paper detail title bar and app bar color in step with the app bar's scroll offset.
 * Each offset change becomes a visible fraction that drives the title bar's collapse. The app bar
 * background then switches between two colors depending on whether the bar is fully collapsed.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.callalio.paper.R;
import com.callalio.paper.fragment.PaperDetailFragment;

import compat.ColorCompat;
import widget.CollapsingTitleBar;

public final class PaperDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PaperDetailFragment fragment;

    public PaperDetailOffsetListener(PaperDetailFragment paperDetailFragment) {
        this.fragment = paperDetailFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        PaperDetailFragment paperDetailFragment = fragment;
        PaperDetailFragment.Companion companion = PaperDetailFragment.Companion;
        int abs = Math.abs(i);
        // Share of the app bar still visible: 1 when expanded, 0 when fully collapsed
        float f = (appBarLayout.getTotalScrollRange() - abs * 1.0F) / appBarLayout.getTotalScrollRange();
        CollapsingTitleBar titleBar = paperDetailFragment.titleBar;
        if (titleBar != null) {
            titleBar.setCollapseFraction(f);
        }
        // Only the exact value 0 counts as collapsed and gets the collapsed color; any partly open
        // state, such as 0.75, uses the home tab selected color.
        if ((f == 0.0F ? 1 : 0) != 0) {
            // requireContext throws when the fragment has no context, so both branches check
            // isAdded and getContext before touching views or resources.
            if (paperDetailFragment.isAdded() && paperDetailFragment.getContext() != null) {
                View appBar = (AppBarLayout) paperDetailFragment.getViewById(2131296297);
                if (appBar != null) {
                    Context context = paperDetailFragment.requireContext();
                    Object lock = ColorCompat.LOCK;
                    appBar.setBackgroundColor(ColorCompat.Impl.getColor(context, 2131099978));
                }
            }
        } else if (paperDetailFragment.isAdded() && paperDetailFragment.getContext() != null) {
            View appBar = (AppBarLayout) paperDetailFragment.getViewById(2131296297);
            if (appBar != null) {
                Context context = paperDetailFragment.requireContext();
                Object lock = ColorCompat.LOCK;
                appBar.setBackgroundColor(ColorCompat.Impl.getColor(context, R.color.home_tab_selected));
            }
        }
    }
}
