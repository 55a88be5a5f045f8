/*
 * Handles two clicks on the MeNewFragment screen, chosen by the index given at construction: 0
 * opens the settings route and any other value opens the help-and-feedback route. Both report the
 * click to auto-tracking first, then navigate through RouterHelper.
 */
package app.fragment.handlers;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.main.fragment.MeNewFragment;

import router.RouterHelper;

import checks.Checks;

public final class MeNewClickListener implements View.OnClickListener {
    public final int index;
    public final MeNewFragment fragment;

    public MeNewClickListener(MeNewFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                final MeNewFragment fragment = this.fragment;
                MeNewFragment.Companion companion = MeNewFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Checks.checkNotNullParameter(fragment, "this$0");
                // Only the route string differs between branches; the fragment itself is not used
                // beyond the null check.
                RouterHelper.getInstance().build("/me/SettingsActivity").navigation();
                return;
            }
            // Every index except 0 lands here, not just 1.
            default: {
                final MeNewFragment fragment2 = this.fragment;
                MeNewFragment.Companion companion2 = MeNewFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Checks.checkNotNullParameter(fragment2, "this$0");
                RouterHelper.getInstance().build("/me/MyHelpAndFeedbackActivity").navigation();
                return;
            }
        }
    }
}
