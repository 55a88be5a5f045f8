/*
 * Second step of the spring-back, posted by SpringBackTask: it picks an animator that moves the
 * spinner offset OooOO0O toward 0 or toward -o00ooo, or resets the state at once. End work then
 * goes to an AnimEndListener, through the animator's listener or, when there is no animator, by a
 * direct call.
 */
package refresh.task;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import constant.RefreshStatus;
import content.ContentScrollListener;

public final class ResetTask implements Runnable {
    public final SpringBackTask task;
    public final int to;
    public final boolean finishFlag;

    @Override
    public final void run() {
        SmartRefreshLayout layout = this.task.layout;
        ValueAnimator.AnimatorUpdateListener listener;
        // Only the sign of to is tested; a negative value asks o0O0O00 for a listener, and a
        // non-null listener later leads to the last branch, which resets without animation.
        if (layout.OoooOOO && this.to < 0) {
            listener = layout.o0O0O00.OooO0o0(layout.OooOO0O);
            if (listener != null) {
                ValueAnimator startAnimator = ValueAnimator.ofInt(0, 0);
                ((ContentScrollListener) listener).onAnimationUpdate(startAnimator);
            }
        } else {
            listener = null;
        }
        AnimEndListener endListener = new AnimEndListener(this.task, this.finishFlag);
        int spinner = layout.OooOO0O;
        Animator animator;
        if (spinner > 0) {
            // Positive offsets always animate back to 0.
            animator = layout.o000000O.OooO00o(0);
        } else if (listener == null && spinner != 0) {
            if (!this.finishFlag || !layout.OoooO00) {
                animator = layout.o000000O.OooO00o(0);
            } else {
                // keep the footer visible at its full height
                int footerOffset = -layout.o00ooo;
                // Example: OooOO0O -300 and o00ooo 200 give footerOffset -200, so it animates to
                // -200; with OooOO0O -150 nothing animates and the status becomes None.
                if (spinner < footerOffset) {
                    animator = layout.o000000O.OooO00o(footerOffset);
                } else {
                    layout.OooOo0o(RefreshStatus.None);
                    animator = null;
                }
            }
        } else {
            ValueAnimator reboundAnimator = layout.o0000oo;
            if (reboundAnimator != null) {
                // Setting a zero duration before cancel makes an AnimEndListener on that animator
                // skip its end steps.
                reboundAnimator.setDuration(0L);
                layout.o0000oo.cancel();
                layout.o0000oo = null;
            }
            layout.o000000O.OooO0O0(0, false);
            layout.o000000O.OooO0Oo(RefreshStatus.None);
            animator = null;
        }
        if (animator != null) {
            animator.addListener(endListener);
        } else {
            // OooO00o may also return null, and this direct call covers that case too.
            endListener.onAnimationEnd(null);
        }
    }

    public ResetTask(SpringBackTask task, int to, boolean finishFlag) {
        this.task = task;
        this.to = to;
        this.finishFlag = finishFlag;
    }
}
