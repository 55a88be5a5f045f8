/*
 * Each time the app bar's vertical offset changes, copies its expanded and collapsed flags into
 * shared scroll state.
 */
package ui.appbar;

import com.google.android.material.appbar.AppBarLayout;

import ui.scroll.ScrollStateHolder;

import ui.scroll.state.ScrollState;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ScrollStateHolder target;

    public AppBarOffsetListener(ScrollStateHolder scrollStateHolder) {
        this.target = scrollStateHolder;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        ScrollStateHolder holder = this.target;
        // Fully expanded at offset 0, fully collapsed once the whole scroll range is used.
        boolean expanded = i >= 0;
        // The offset is zero or negative. With a range of 300, an offset of -300 gives 0, so
        // collapsed is true; an offset of -120 gives 180, so neither flag is set.
        boolean collapsed = appBarLayout.getTotalScrollRange() + i <= 0;
        // Assumes the holder is a ScrollState, and throws a ClassCastException otherwise.
        ScrollState state = (ScrollState) holder;
        state.expanded = expanded;
        state.collapsed = collapsed;
    }
}
