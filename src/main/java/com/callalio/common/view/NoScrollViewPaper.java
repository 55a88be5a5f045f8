package com.callalio.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose paging can be turned off. While off, it neither intercepts nor consumes
 * touches, so they stay with children or go back to parents.
 */
public class NoScrollViewPaper extends ViewPager{

    public boolean scrollEnabled = true;

    public NoScrollViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollEnabled)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }
    public boolean onTouchEvent(MotionEvent ev) {
        if(scrollEnabled){
            return super.onTouchEvent(ev);
        }else{
            return false;
        }
    }

    /**
     * The new value applies from the next touch event.
     */
    /** Whether a swipe turns the page (the reply list's tabs set it as a property). */
    public boolean getScanScroll() {
        return scrollEnabled;
    }

    /** getScanScroll under the name the card page's isScanScroll property reads. */
    public boolean isScanScroll() {
        return scrollEnabled;
    }

    public void setScanScroll(boolean scanScroll){
        this.scrollEnabled = scanScroll;
    }

}
