/*
 * Handles two clicks on ZujuanFragment, selected by the constructor index, and reports each to
 * auto-tracking first. Index 0 hands off to the fragment's onCollectClick, and any other index
 * navigates to the "/paper/IxreRixActivity" route through RouterHelper.
 */
package app.fragment.handlers;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.main.fragment.ZujuanFragment;

import router.RouterHelper;

import checks.Checks;

public final class ZujuanFragmentClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one listener instance always performs the same action.
     */
    public final int index;
    public final ZujuanFragment fragment;

    public ZujuanFragmentClickListener(ZujuanFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                ZujuanFragment fragment = this.fragment;
                ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Checks.checkNotNullParameter(fragment, "this$0");
                // This branch makes no login check of its own before the call.
                fragment.onCollectClick();
                return;
            }
            default: {
                ZujuanFragment fragment2 = this.fragment;
                ZujuanFragment.Companion companion2 = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Checks.checkNotNullParameter(fragment2, "this$0");
                // Every index other than 0 reaches this route.
                RouterHelper.getInstance().build("/paper/IxreRixActivity").navigation();
                return;
            }
        }
    }
}
