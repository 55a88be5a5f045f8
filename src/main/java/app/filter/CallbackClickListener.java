/*
 * Click listener that records the click with DataAutoTrackHelper and then invokes a stored
 * no-argument Kotlin callback. The kind only picks which branch runs, and both branches end by
 * invoking the same callback.
 */
package app.filter;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.popupwindow.SignPopupWindow;
import com.callalio.common.view.CommonQuesView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0<Unit> callback;


    @Override
    public final void onClick(View view) {
        // Kind 0 and every other kind differ only in the null check. Kind 0 passes the callback
        // through Intrinsics.checkNotNullParameter after tracking, so a null callback fails there.
        // The default branch calls invoke directly, so a null callback fails at the call instead.
        switch (kind) {
            case 0:
                Function0<Unit> callback = this.callback;
                int firstIndex = SignPopupWindow.FIRST_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The check runs after trackViewOnClick, so a null callback still leaves the click
                // recorded before the exception is thrown.
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                callback.invoke();

                return;
            default:
                callback = this.callback;
                int defaultQuesFlags = CommonQuesView.defaultQuesFlags;
                DataAutoTrackHelper.trackViewOnClick(view);
                callback.invoke();
        }

    }

    public CallbackClickListener(Function0<Unit> callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

}
