/*
 * Handles three click targets on a ZujuanFragment, selected by type. Type 0 opens the page-select
 * screen when the fragment's loggedIn flag is set; otherwise it stores a pending action and calls
 * openLogin(false). Type 1 opens the search screen with the fragment's current search text and URL
 * as extras. Any other type asks the fragment to check permissions, and each branch logs the click
 * with the auto-track helper first.
 */
package app.fragment.handlers;

import app.callback.Router;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.main.fragment.ZujuanFragment;

import router.RouterHelper;

import checks.NullChecks;

public final class ZujuanPaperClickListener
        implements View.OnClickListener {
    public final ZujuanFragment fragment;
    /**
     * 0 and 1 pick their own branches; any other value picks the permission check.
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
                if (fragment.loggedIn) {
                    Router.navigateTo("/paper/PaperInfoPageSelectActivity");
                    return;
                }
                // When the user is not logged in, the code 13 is kept on the fragment before
                // openLogin(false) runs; its meaning is defined by the fragment.
                fragment.pendingAction = 13;
                fragment.openLogin(false);
                return;
            }
            case 1: {
                ZujuanFragment fragment = this.fragment;
                ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull(fragment, "this$0");
                // searchValue and searchUrl are read at click time, so the search screen receives
                // whatever the fragment holds at that moment.
                RouterHelper.getInstance().build("/paper/SearchPaperQuesActivity").withString("SEARCH_CONTENT", fragment.searchValue).withString("SEARCH_CONTENT_URL", fragment.searchUrl).navigation();
                return;
            }
            default: {
                ZujuanFragment fragment = this.fragment;
                ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull(fragment, "this$0");
                fragment.checkPermissions();
                return;
            }
        }
    }

    public ZujuanPaperClickListener(ZujuanFragment zujuanFragment, int type) {
        this.type = type;
        this.fragment = zujuanFragment;
    }
}
