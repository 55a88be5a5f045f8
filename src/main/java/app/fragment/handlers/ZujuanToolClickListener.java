/*
 * Handles four tool clicks on ZujuanFragment, selected by the constructor index, and reports each
 * to auto-tracking before acting. Index 0 and any value past 2 lead to screens that need login.
 * When the fragment's loggedIn flag is false, they store a branch-specific pendingAction, 4 or 11,
 * and call openLogin(false) instead of navigating. Indexes 1 and 2 delegate to fragment methods
 * without any login check here.
 */
package app.fragment.handlers;

import app.callback.Router;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.main.fragment.ZujuanFragment;

import checks.Checks;

public final class ZujuanToolClickListener implements View.OnClickListener {
    public final int index;
    public final ZujuanFragment fragment;

    public ZujuanToolClickListener(ZujuanFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                final ZujuanFragment fragment = this.fragment;
                ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Checks.checkNotNullParameter(fragment, "this$0");
                if (fragment.loggedIn) {
                    Router.navigate("/paper/WrongQuestionActivity");
                    return;
                } else {
                    // pendingAction is written before openLogin(false), so that call already sees
                    // 4.
                    fragment.pendingAction = 4;
                    fragment.openLogin(false);
                    return;
                }
            }
            case 1: {
                final ZujuanFragment fragment2 = this.fragment;
                ZujuanFragment.Companion companion2 = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Checks.checkNotNullParameter(fragment2, "this$0");
                // clickIconPosition must be set before onIconClick runs so the call sees position
                // 1; this listener only ever writes 1.
                fragment2.clickIconPosition = 1;
                fragment2.onIconClick();
                return;
            }
            case 2: {
                final ZujuanFragment fragment3 = this.fragment;
                ZujuanFragment.Companion companion3 = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Checks.checkNotNullParameter(fragment3, "this$0");
                // No state is set first; onScoreCenterClick takes over from here.
                fragment3.onScoreCenterClick();
                return;
            }
            // Like the other branches, this one reports the click to auto-tracking.
            default: {
                final ZujuanFragment fragment4 = this.fragment;
                ZujuanFragment.Companion companion4 = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Checks.checkNotNullParameter(fragment4, "this$0");
                // Same login gate as index 0, but with pendingAction 11 and the AI doctor route.
                if (fragment4.loggedIn) {
                    Router.navigate("/paper/AIDoctorActivity");
                    return;
                } else {
                    fragment4.pendingAction = 11;
                    fragment4.openLogin(false);
                    return;
                }
            }
        }
    }
}
