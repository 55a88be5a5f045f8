/*
 * Smooth scroller whose per-pixel time scales with screen density and which brings the target item
 * to the top edge.
 */
package com.callalio.common.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class PixelSpeedSmoothScroller extends LinearSmoothScroller {
    //返回滚动一个像素需多少时间
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // At 400 dpi this gives 0.25 ms per pixel, so a 1000-pixel scroll takes about 250 ms.
        return 100f / displayMetrics.densityDpi;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START; //返回-1,表示将目标位置带到显示的顶部,而不管它是否已经可见，通常向上滑动会将项目带入视图。
    }

    public PixelSpeedSmoothScroller(Context context) {
        super(context);
    }
}
