/*
 * Handles two click targets on a MeNewFragment, chosen by the type fixed at construction. Type 0
 * opens the message center when the fragment's isLoggedIn flag is set; otherwise it records a
 * pending action and calls openMainTab(false). Any other type builds a follow dialog from the
 * fragment's context, stores it in pendingDialog and shows it. Each branch first reports the click
 * to the auto-track helper and checks that the fragment is non-null.
 */
package app.fragment.handlers;

import app.callback.Router;

import android.content.Context;
import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.main.fragment.MeNewFragment;

import app.ui.click2.WechatFollowDialog;

import checks.NullChecks;

public final class MeNewClickListener2
        implements View.OnClickListener {
    /**
     * Fragment whose login flag and pending fields the click reads and writes.
     */
    public final MeNewFragment fragment;
    /**
     * Selects the branch in onClick: 0 for the message entry, every other value for the follow
     * dialog.
     */
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                MeNewFragment fragment = this.fragment;
                MeNewFragment.Companion companion = MeNewFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull(fragment, "this$0");
                if (fragment.isLoggedIn) {
                    Router.navigateTo("/main/MessageCenterActivity");
                    return;
                }
                // Without a login, the code 22 is stored on the fragment before openMainTab(false)
                // is called; what it means is decided by the fragment.
                fragment.pendingAction = 22;
                fragment.openMainTab(false);
                return;
            }
            default: {
                MeNewFragment fragment = this.fragment;
                MeNewFragment.Companion companion = MeNewFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull(fragment, "this$0");
                Context context = fragment.getContext();
                WechatFollowDialog wechatFollowDialog;
                // A detached fragment has no context, so no dialog is built and pendingDialog is
                // set to null rather than keeping an older dialog.
                if (context != null) {
                    wechatFollowDialog = new WechatFollowDialog(context);
                }
                else {
                    wechatFollowDialog = null;
                }
                fragment.pendingDialog = wechatFollowDialog;
                if (wechatFollowDialog != null) {
                    wechatFollowDialog.show();
                }
                return;
            }
        }
    }

    public MeNewClickListener2(MeNewFragment meNewFragment, int type) {
        this.type = type;
        this.fragment = meNewFragment;
    }
}
