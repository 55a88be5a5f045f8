/*
 * A ViewPager whose height is that of its tallest child. Each onMeasure measures every child,
 * takes the largest measured height, and then measures itself with that height as an exact spec.
 */
package com.callalio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 高度取子 View 的最大测量高度，使 wrap_content 生效
 **/
public final class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = 0;
        int childCount = getChildCount();
        if (childCount > 0) {
            // Runs from index 0 and stops after the last child; for example, heights of 120, 300
            // and 200 give 300.
            for (int i = 0,  maxHeight = 0; ; ) {
                View child = getChildAt(i);
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                // Each child gets the pager's own width spec. Its height spec is derived from the
                // pager's spec minus the vertical padding, combined with the child's layout
                // height.
                child.measure(
                        widthMeasureSpec,
                        getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                                layoutParams.height));
                int childHeight = child.getMeasuredHeight();
                Log.e("onMeasure", "height = " + childHeight);
                if (childHeight > maxHeight) {
                    maxHeight = childHeight;
                }
                if (i + 1 >= childCount) {
                    measureHeight = maxHeight;
                    break;
                } else {

                    i+=1;
                }
            }
        }

        // With no children the height is exactly 0.
        int measureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
