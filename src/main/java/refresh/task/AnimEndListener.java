/*
 * Runs the closing steps after a spring-back animation: it clears o00000Oo on the layout, calls
 * OooOoO0(true) when finishFlag is set, and moves a LoadFinish status to None.
 */
package refresh.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import constant.RefreshStatus;

public final class AnimEndListener extends AnimatorListenerAdapter {
    public final SpringBackTask task;
    public final boolean finishFlag;

    public AnimEndListener(SpringBackTask task, boolean finishFlag) {
        this.task = task;
        this.finishFlag = finishFlag;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // a zero duration marks a cancelled animation
        if (animation == null || animation.getDuration() != 0) {
            SmartRefreshLayout layout = this.task.layout;
            layout.o00000Oo = false;
            if (this.finishFlag) {
                layout.OooOoO0(true);
            }

            SmartRefreshLayout layout1 = this.task.layout;
            // Other statuses are left as they are; only LoadFinish is reset here.
            if (layout1.o000000o == RefreshStatus.LoadFinish) {
                layout1.OooOo0o(RefreshStatus.None);
            }
        }
    }
}
