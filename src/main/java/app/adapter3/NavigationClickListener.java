/*
 * Shared click listener whose behaviour depends on the int passed to its constructor. Type 0 logs
 * the click and routes to the points details screen. Every other type logs the click and calls
 * toggleCollect on the view's context, which must be an EliteCatalogueActivity or the cast throws.
 */
package app.adapter3;

import com.callalio.paper.activity.EliteCatalogueActivity;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.activity.EliteCatalogueActivity;

import router.RouterHelper;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Both constants are stateless and can be reused on any number of views.
     */
    public static final NavigationClickListener POINTS_DETAILS = new NavigationClickListener(0);
    public static final NavigationClickListener ELITE_CATALOGUE = new NavigationClickListener(1);

    public NavigationClickListener(int i) {
        this.type = i;
    }

    public final int type;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is matched explicitly, so any other value, including ones besides 1, runs the
        // default branch.
        switch (type) {
            case 0:
                DataAutoTrackHelper.trackViewOnClick(view);
                RouterHelper.getInstance().build("/me/PointsDetailsActivity").navigation();
                return;
            default:
                DataAutoTrackHelper.trackViewOnClick(view);
                // the album's "collected" button
                ((EliteCatalogueActivity) view.getContext()).toggleCollect();
                return;
        }
    }
}
