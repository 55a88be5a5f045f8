/*
 * Handles two clicks on MeNewFragment, picked by the constructor index, both gated on the
 * fragment's isLoggedIn flag and both reported to auto-tracking first. Index 0 opens the user info
 * screen when logged in. When logged out, index 0 and every other index call openMainTab(false).
 */
package app.fragment.handlers;

import app.callback.Router;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.main.fragment.MeNewFragment;

import checks.Checks;

public final class MeNewItemClickListener implements View.OnClickListener {
    public final int index;
    public final MeNewFragment fragment;

    public MeNewItemClickListener(MeNewFragment fragment, int index) {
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
                if (fragment.isLoggedIn) {
                    Router.navigate("/me/MyUserInfoActivity");
                    return;
                } else {
                    // Only this branch stores a pendingAction, and it does so before
                    // openMainTab(false) runs, so the value is in place during that call.
                    fragment.pendingAction = 21;
                    fragment.openMainTab(false);
                    return;
                }
            }
            default: {
                final MeNewFragment fragment2 = this.fragment;
                MeNewFragment.Companion companion2 = MeNewFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Checks.checkNotNullParameter(fragment2, "this$0");
                // A logged-in click here does nothing beyond tracking, and pendingAction keeps
                // whatever value it held.
                if (!fragment2.isLoggedIn) {
                    fragment2.openMainTab(false);
                    return;
                }
                return;
            }
        }
    }
}
