/*
 * Turns a click into a call of a stored no-argument callback. The integer kind, fixed at
 * construction, chooses one of three variants, and BadgeCountBinder builds it with kind 0.
 */
package app.click2;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.base.BaseActivity;
import com.callalio.common.view.CommonAnswerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import checks.NullChecks;

public final class CallbackClickListener implements View.OnClickListener {
    // selects which click action runs
    public final int kind;
    public final Function0<Unit> callback;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 invokes the callback straight away and does not pass the click to
            // DataAutoTrackHelper.
            case 0:
                Function0<Unit> activityCallback = this.callback;
                int defaultValue = BaseActivity.DEFAULT_VALUE;
                NullChecks.checkParameter(activityCallback, "$callback");
                activityCallback.invoke();
                return;
            case 1:
                Function0<Unit> answerCallback = this.callback;
                int answerType = CommonAnswerInfo.defaultAnswerType;
                DataAutoTrackHelper.trackViewOnClick(view);
                // Kind 1 is the only branch that accepts a null callback: the click is still
                // tracked, but nothing else runs.
                if (answerCallback != null) {
                    answerCallback.invoke();
                    return;
                }
                return;
            // Every kind other than 0 and 1 lands here, and the click is tracked before the
            // callback is checked and invoked.
            default:
                Function0<Unit> clickCallback = this.callback;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameter(clickCallback, "$clickCallback");
                clickCallback.invoke();
                return;
        }
    }

    /**
     * The callback comes before the kind in the argument list.
     */
    public CallbackClickListener(Function0<Unit> callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
