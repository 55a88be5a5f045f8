/*
 * Dispatches clicks on a ZujuanFragment according to the type given at construction. Type 0 routes
 * to the paper home screen. Type 2 resets clickIconPosition to 0 and redraws the icons. Type 1 and
 * every other value call onScoreCenterClick. Each branch reports the click to the auto-track
 * helper and checks that the fragment is non-null before acting.
 */
package app.fragment.handlers;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.main.fragment.ZujuanFragment;

import router.RouterHelper;

import checks.NullChecks;

public final class ZujuanFragmentClickListener2
        implements View.OnClickListener {
    public final ZujuanFragment fragment;
    /**
     * Branch selector; values other than 0, 1 and 2 behave exactly like 1.
     */
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ZujuanFragment fragment = this.fragment;
                ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull(fragment, "this$0");
                RouterHelper.getInstance().build("/paper/TeldeTixHomeActivity").navigation();
                return;
            }
            case 1: {
                ZujuanFragment fragment = this.fragment;
                ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull(fragment, "this$0");
                fragment.onScoreCenterClick();
                return;
            }
            case 2: {
                ZujuanFragment fragment = this.fragment;
                ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull(fragment, "this$0");
                // The position is written before refreshIcons, so the refresh reads the new value
                // 0.
                fragment.clickIconPosition = 0;
                fragment.refreshIcons();
                return;
            }
            default: {
                ZujuanFragment fragment = this.fragment;
                ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull(fragment, "this$0");
                // Same action as case 1; this branch leaves the switch without a return statement.
                fragment.onScoreCenterClick();
            }
        }
    }

    public ZujuanFragmentClickListener2(ZujuanFragment zujuanFragment, int type) {
        this.type = type;
        this.fragment = zujuanFragment;
    }
}
