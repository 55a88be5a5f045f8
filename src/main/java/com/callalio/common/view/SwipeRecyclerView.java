/*
 * RecyclerView that feeds each touch event, whether intercepted or delivered, into one shared
 * VelocityTracker and recycles it on up or cancel. The public interceptLocked flag is cleared on
 * every ACTION_DOWN seen in onInterceptTouchEvent. While it is set, onTouchEvent swallows move, up
 * and cancel events. The next computeScroll then zeroes the horizontal scroll instead of running
 * the normal scroll step.
 */
package com.callalio.common.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeRecyclerView extends RecyclerView {

    /**
     * While true, move, up and cancel in onTouchEvent return true without reaching RecyclerView,
     * and up or cancel then also skip releasing the tracker; computeScroll clears it.
     */
    public boolean interceptLocked = false;

    /**
     * Obtained lazily by whichever touch method runs first, and set to null after recycle so the
     * next event obtains a fresh one.
     */
    public VelocityTracker velocityTracker;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (interceptLocked) {
                    return true;
                }
                // The 1000 unit makes getXVelocity and getYVelocity report pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int xV = (int) velocityTracker.getXVelocity();
                int yV = (int) velocityTracker.getYVelocity();

                final int deltaY = y - 0;
                final int offsetY = Math.abs(deltaY);
                final int deltaX = x - 0;
                final int offsetX = Math.abs(deltaX);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (interceptLocked) {
                    return true;
                }
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts unlocked, so a lock set during an earlier gesture does
                // not carry over.
                interceptLocked = false;
                break;

            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                int xV = (int) velocityTracker.getXVelocity();
                int yV = (int) velocityTracker.getYVelocity();

                final int deltaY = y - 0;
                final int offsetY = Math.abs(deltaY);
                final int deltaX = x - 0;
                final int offsetX = Math.abs(deltaX);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void computeScroll() {
        if (interceptLocked) {
            // Only the horizontal offset is reset; getScrollY keeps the vertical one. Clearing the
            // flag lets later frames run super.computeScroll again.
            scrollTo(0, getScrollY());
            interceptLocked = false;
            return;
        }
        super.computeScroll();
    }

    protected SwipeRecyclerView(Context context) {
        super(context);
    }
}
