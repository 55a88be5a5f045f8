/*
 * Handles three kinds of clicks on ZujuanFragment, selected by the constructor index, and reports
 * each to auto-tracking before acting. Index 0 opens the good lesson screen unless the saved study
 * level is 1. Index 1 opens the message center for a logged-in user and otherwise asks for login,
 * and any other index opens question selection. Routes go through Router.navigate, except the
 * last, which builds its route with RouterHelper.
 */
package app.fragment.handlers;

import app.callback.Router;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.main.fragment.ZujuanFragment;

import router.RouterHelper;

import toast.ToastUtil2;

import checks.Checks;

import app.util8.PrefsHelper;

public final class ZujuanMenuClickListener implements View.OnClickListener {
    public final int index;
    public final ZujuanFragment fragment;

    public ZujuanMenuClickListener(ZujuanFragment fragment, int index) {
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
                // A saved level of exactly 1 only shows a toast and navigates nowhere; every other
                // value, including whatever getInt2 returns when the key is absent, opens the
                // route.
                if (PrefsHelper.getInt2("STUDY_LEVEL_ID") == 1) {
                    ToastUtil2.show("此功能暂未开放哦～");
                    return;
                } else {
                    Router.navigate("/paper/GoodLessonActivity");
                    return;
                }
            }
            case 1: {
                final ZujuanFragment fragment2 = this.fragment;
                ZujuanFragment.Companion companion2 = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Checks.checkNotNullParameter(fragment2, "this$0");
                if (fragment2.loggedIn) {
                    Router.navigate("/main/MessageCenterActivity");
                    return;
                } else {
                    // The value 10 is stored before openLogin(false), so the fragment holds it
                    // during and after that call.
                    fragment2.pendingAction = 10;
                    fragment2.openLogin(false);
                    return;
                }
            }
            default: {
                final ZujuanFragment fragment4 = this.fragment;
                ZujuanFragment.Companion companion4 = ZujuanFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Checks.checkNotNullParameter(fragment4, "this$0");
                RouterHelper.getInstance().build("/paper/PaperSelectQuesActivity").navigation();
                return;
            }
        }
    }
}
