/*
 * Runs on the layout's o000000 handler in two passes selected by retryCount. The first pass
 * settles the layout's status; when the status is Loading and both oo0o0Oo and o0O0O00 are
 * present, it marks LoadFinish and reposts itself after delayMillis. The second pass asks oo0o0Oo
 * for a start delay, works out how far the spinner offset OooOO0O should move, replays touch
 * events for a drag in progress, and posts a ResetTask to carry out the reset.
 */
package refresh.task;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Objects;

import constant.RefreshStatus;

public final class SpringBackTask implements Runnable {
    /**
     * 0 selects the first pass; the first pass increments it before reposting, so the same object
     * runs the second pass.
     */
    public int retryCount;
    public final SmartRefreshLayout layout;
    public final int delayMillis;
    public final boolean finishFlag;
    public final boolean isReleaseToLoad;

    public SpringBackTask(SmartRefreshLayout smartRefreshLayout, int delayMillis, boolean finishFlag) {
        this.layout = smartRefreshLayout;
        this.delayMillis = delayMillis;
        this.finishFlag = finishFlag;
        // Always true; it is only passed through to OooO0oO.
        this.isReleaseToLoad = true;
        this.retryCount = 0;
    }

    @Override
    public final void run() {
        if (this.retryCount == 0) {
            // first pass: leave the loading state, then run again after the delay
            SmartRefreshLayout smartRefreshLayout = this.layout;
            RefreshStatus state = smartRefreshLayout.o000000o;
            // Only o00000 is cleared here, and o000000o stays None.
            if (state == RefreshStatus.None && smartRefreshLayout.o00000 == RefreshStatus.Loading) {
                smartRefreshLayout.o00000 = RefreshStatus.None;
            } else {
                ValueAnimator reboundAnimator = smartRefreshLayout.o0000oo;
                if (reboundAnimator != null && (state.isDragging || state == RefreshStatus.LoadReleased)
                        && state.isFooter) {
                    reboundAnimator.setDuration(0L);
                    this.layout.o0000oo.cancel();
                    this.layout.o0000oo = null;
                    // A null animator means there is nothing to animate, so the status goes
                    // straight to None instead of PullUpCanceled.
                    if (this.layout.o000000O.OooO00o(0) == null) {
                        this.layout.OooOo0o(RefreshStatus.None);
                    } else {
                        this.layout.OooOo0o(RefreshStatus.PullUpCanceled);
                    }
                } else if (state == RefreshStatus.Loading && smartRefreshLayout.oo0o0Oo != null
                        && smartRefreshLayout.o0O0O00 != null) {
                    this.retryCount++;
                    smartRefreshLayout.o000000.postDelayed(this, this.delayMillis);
                    this.layout.OooOo0o(RefreshStatus.LoadFinish);
                    // Returning here skips OooOoO0; on this path it runs later in AnimEndListener
                    // through ResetTask.
                    return;
                }
            }
            if (this.finishFlag) {
                this.layout.OooOoO0(true);
            }
            return;
        }
        int startDelay = this.layout.oo0o0Oo.OooO0oO(this.layout, this.isReleaseToLoad);
        Objects.requireNonNull(this.layout);
        // A start delay of Integer.MAX_VALUE ends the task, so no ResetTask is posted and the end
        // steps never run.
        if (startDelay >= Integer.MAX_VALUE) {
            return;
        }
        boolean z = this.finishFlag && this.layout.OoooO00 && this.layout.OooOO0O < 0 && this.layout.o0O0O00.OooO00o();
        int spinner = this.layout.OooOO0O;
        // Example: OooOO0O -300, o00ooo 200 and z true give -300 - max(-300, -200) = -100; with z
        // false the offset is the whole -300, and at -150 with z true it is 0.
        int offset = spinner - (z ? Math.max(spinner, -this.layout.o00ooo) : 0);
        if (this.layout.OooOo0o || this.layout.o0OoOo0) {
            // replay the touch so an ongoing drag continues from the new position
            long currentTimeMillis = System.currentTimeMillis();
            if (this.layout.OooOo0o) {
                float touchY = this.layout.OooOOo = this.layout.OooOo00;
                // OooOOO0 is set to the current offset minus the computed offset.
                this.layout.OooOOO0 = this.layout.OooOO0O - offset;
                this.layout.OooOo0o = false;
                float offsetY = this.layout.Oooo ? offset : 0;
                float lastTouchX = this.layout.OooOOoo;
                // Action 0 is ACTION_DOWN and action 2 is ACTION_MOVE; the down point's y differs
                // from the move point's by OooOO0*2, and both are shifted by offsetY when Oooo is
                // set.
                SmartRefreshLayout.OooO0Oo(this.layout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0,
                        lastTouchX, touchY + offsetY + this.layout.OooOO0 * 2, 0));
                SmartRefreshLayout.OooO0o0(this.layout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 2,
                        this.layout.OooOOoo, this.layout.OooOo00 + offsetY, 0));
            }
            if (this.layout.o0OoOo0) {
                this.layout.Ooooooo = 0;
                // Action 1 is ACTION_UP at the last touch point, and OooOOO0 is zeroed after it.
                SmartRefreshLayout.OooO0o(this.layout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 1,
                        this.layout.OooOOoo, this.layout.OooOo00, 0));
                this.layout.o0OoOo0 = false;
                this.layout.OooOOO0 = 0;
            }
        }
        // The start delay applies only while OooOO0O is negative; otherwise the reset is posted
        // with no delay.
        this.layout.o000000.postDelayed(new ResetTask(this, offset, this.finishFlag),
                this.layout.OooOO0O < 0 ? startDelay : 0L);
    }
}
