/*
 * Wraps a stored callback as a click listener: each click is first reported to the tracking helper
 * and then runs the callback. The mode only chooses between two branches that differ by a null
 * check on the callback.
 */
package app.ui3;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Function0 action;

	public ActionClickListener(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 runs the callback directly, and any other mode value takes the checked branch.
        if (mode == 0) {
            final Function0 onSmallQuesClick = this.action;
            DataAutoTrackHelper.trackViewOnClick(v);
            onSmallQuesClick.invoke();
        } else {
            final Function0 onAreaSettingClick = this.action;
            DataAutoTrackHelper.trackViewOnClick(v);
            Intrinsics.checkNotNullParameter(onAreaSettingClick, "$onAreaSettingClick");
            onAreaSettingClick.invoke();
        }
    }
}
