/*
 * Runs a stored no-argument callback on click. The integer kind, fixed at construction, picks the
 * branch, and FragmentBadgeBinder uses kind 0.
 */
package app.click2;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.base.BaseFragment;
import com.callalio.me.ui.ClassGuideView;
import com.callalio.paper.view.StageTestGuideView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import checks.NullChecks;

public final class FragmentClickListener implements View.OnClickListener {
    // selects which click action runs
    public final int kind;
    public final Function0<Unit> callback;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 invokes the callback directly, with no tracking call.
            case 0:
                Function0<Unit> fragmentCallback = this.callback;
                int noFlag = BaseFragment.NO_FLAG;
                NullChecks.checkParameter(fragmentCallback, "$callback");
                fragmentCallback.invoke();
                return;
            // Kind 1 reports the click to DataAutoTrackHelper before the null check and the
            // invocation, so the click is recorded first.
            case 1:
                Function0<Unit> guideCompleteListener = this.callback;
                int guideFlag = ClassGuideView.GUIDE_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameter(guideCompleteListener, "$guideCompleteListener");
                guideCompleteListener.invoke();
                return;
            // Any kind other than 0 and 1 passes both the stored callback and the clicked view to
            // StageTestGuideView.dispatchGuideClick and does nothing else itself.
            default:
                StageTestGuideView.dispatchGuideClick(this.callback, view);
                return;
        }
    }

    /**
     * The callback comes before the kind in the argument list.
     */
    public FragmentClickListener(Function0<Unit> callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
