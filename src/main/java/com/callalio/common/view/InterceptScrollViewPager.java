/*
 * A ViewPager that can be told, through a Boolean supplier, to leave horizontal drags to its
 * children. On each move it compares the raw distance moved since the previous event. When the
 * horizontal distance is larger, it intercepts only if the supplier returns true and the stock
 * ViewPager logic also wants to. Otherwise it defers to the stock logic.
 */
package com.callalio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.chart.pie.TrueProvider;

import kotlin.jvm.functions.Function0;

public final class InterceptScrollViewPager extends ViewPager {

    /**
     * Consulted on every mostly horizontal move; a null supplier counts as false, so those moves
     * are never intercepted.
     */
    public Function0<Boolean> canScrollIntercept = TrueProvider.INSTANCE;

    public InterceptScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Raw screen coordinates of the last down or move event; each move measures from here, not
     * from the original down.
     */
    public float lastX;
    public float lastY;

    public final float getLastX() {
        return lastX;
    }

    public final void setLastX(float lastX) {
        this.lastX = lastX;
    }

    public final float getLastY() {
        return lastY;
    }

    public final void setLastY(float lastY) {
        this.lastY = lastY;
    }

    public final Function0<Boolean> getCanScrollIntercept() {
        return canScrollIntercept;
    }

    public final void setCanScrollIntercept(Function0<Boolean> canScrollIntercept) {
        this.canScrollIntercept = canScrollIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final Integer action = ev == null ? null : ev.getAction();
        // 处理水平、垂直相互传递事件的滑动问题
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            setLastX(ev.getRawX());
            setLastY(ev.getRawY());
        } else if (action != null && action == MotionEvent.ACTION_MOVE) {

            // Example: moving from (100,200) to (108,203) gives 8 against 3, a horizontal step; a
            // tie falls through to the default call at the end.
            final float xMoveValue = Math.abs(ev.getRawX() - getLastX());
            final float yMoveValue = Math.abs(ev.getRawY() - getLastY());

            setLastX(ev.getRawX());
            setLastY(ev.getRawY());

            if (xMoveValue > yMoveValue) {
                final Function0<Boolean> canScrollInterceptTemp = canScrollIntercept;
                final boolean canScrollInterceptTempValue = canScrollInterceptTemp != null && canScrollInterceptTemp.invoke();
                // When the supplier returns false, the && skips super, so the ViewPager's own drag
                // tracking never sees that event.
                if (canScrollInterceptTempValue && super.onInterceptTouchEvent(ev)) {
                    return true;
                }
                return false;
            }

        }
        return super.onInterceptTouchEvent(ev);
    }

}
