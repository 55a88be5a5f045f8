/*
 * Click listener whose behaviour is fixed by an integer kind. Kind 0 only records the click with
 * DataAutoTrackHelper. Any other kind records it, then builds a router request for
 * "/paper/PoliticsColumnDetailActivity" with the extra "politics_column_type" set to "4" and
 * navigates. Shared instances cover both behaviours.
 */
package app.compose;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import router.RouterHelper;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public static final NavigationClickListener TRACK_ONLY = new NavigationClickListener(0);

    public static final NavigationClickListener TRACK_AND_NAVIGATE = new NavigationClickListener(1);
    /** TRACK_AND_NAVIGATE under the name the home page's politics column row sets. */
    public static final NavigationClickListener POLITICS_COLUMN = TRACK_AND_NAVIGATE;

    @Override
    public final void onClick(View view) {
        // Only kind 0 skips navigation. Every other value takes the default branch, so new
        // NavigationClickListener(5) acts exactly like TRACK_AND_NAVIGATE.
        switch (kind) {
            case 0:
                DataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                DataAutoTrackHelper.trackViewOnClick(view);
                // Tracking runs before navigation, so the click is recorded even if building or
                // running the route throws.
                RouterHelper.getInstance().build("/paper/PoliticsColumnDetailActivity")
                        .withString("politics_column_type", "4").navigation();
        }
    }

    public NavigationClickListener(int kind) {
        this.kind = kind;
    }

}
