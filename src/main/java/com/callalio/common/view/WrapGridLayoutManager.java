/*
 * Vertical grid layout manager that prints and drops IndexOutOfBoundsException during layout and
 * runs smooth scrolls through PixelSpeedSmoothScroller. The context saved at construction is used
 * to build each new scroller.
 */
package com.callalio.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapGridLayoutManager extends GridLayoutManager {

    public Context mContext;

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount, RecyclerView.VERTICAL, false);
        mContext = context;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the base layout pass is printed and swallowed, so that
        // pass may leave children incomplete instead of crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A new scroller is built on every call, and the recyclerView and state arguments are
        // ignored; the target item ends at the top.
        PixelSpeedSmoothScroller smoothScroller = new PixelSpeedSmoothScroller(mContext);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public WrapGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        // This constructor reads orientation and span count from XML attributes through
        // GridLayoutManager.
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

}
