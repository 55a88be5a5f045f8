/*
 * Handles taps on MeNewFragment controls, with kind picking the action. Kinds 0 and 2 open a
 * screen by route when the owner's isLoggedIn flag is set. Otherwise they store a pending action
 * code, 19 or 6, on the owner and then call openMainTab. Kind 1 calls openMainTab only when logged
 * out. Any other kind copies the selected area filter into the owner's pending fields and saves
 * its id. Every branch reports the click to tracking before acting.
 */
package app.fragment.handlers;

import app.callback.Router;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.kt.FilterItemBean;
import com.callalio.main.fragment.MeNewFragment;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class MeClickListener implements View.OnClickListener {
    public final int kind;

    public final MeNewFragment fragment;

    public MeClickListener(MeNewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MeNewFragment owner = fragment;
                MeNewFragment.Companion companion = MeNewFragment.companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.isLoggedIn) {
                    Router.navigate("/me/ScoreCenterActivity");
                    return;
                } else {
                    // The code is stored before the tab switch, so it is already set when
                    // openMainTab runs. Kind 0 passes true to openMainTab, while kinds 1 and 2
                    // pass false.
                    owner.pendingAction = 19;
                    owner.openMainTab(true);
                    return;
                }
            }
            case 1: {
                MeNewFragment owner = fragment;
                MeNewFragment.Companion companion = MeNewFragment.companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (!owner.isLoggedIn) {
                    owner.openMainTab(false);
                    return;
                }
                // Logged-in taps do nothing in this branch.
                return;
            }
            case 2: {
                MeNewFragment owner = fragment;
                MeNewFragment.Companion companion = MeNewFragment.companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.isLoggedIn) {
                    Router.navigate("/me/CdkeyActivity");
                    return;
                } else {
                    owner.pendingAction = 6;
                    owner.openMainTab(false);
                    return;
                }
            }
            default: {
                MeNewFragment owner = fragment;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Stops at the first selected item; any later selected items are ignored.
                Iterator<FilterItemBean> iterator = owner.filterItemList.iterator();
                FilterItemBean filterItemBean;
                while (true) {
                    if (!iterator.hasNext()) {
                        filterItemBean = null;
                        break;
                    }
                    FilterItemBean next = iterator.next();
                    if (next.getSelected()) {
                        filterItemBean = next;
                        break;
                    }
                }
                // With no selected item, both pending fields become null, which clears any earlier
                // choice.
                owner.pendingAreaId = filterItemBean == null ? null : filterItemBean.getId();
                owner.pendingAreaName = filterItemBean == null ? null : filterItemBean.getName();
                String str = owner.pendingAreaId;
                // The id is saved under defaultArea only when one was found, so a null id leaves
                // the stored default untouched.
                if (str != null) {
                    owner.getOrderViewModel().putString("defaultArea", str);
                }
                return;
            }
        }
    }
}
