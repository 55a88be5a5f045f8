/*
 * Places RecyclerView items left to right in rows and starts a new row when the next item would
 * overflow the width; each row is as tall as its tallest item. Every pass scraps all views and
 * lays out every item from position 0. It tracks the running row width, the x position, the row
 * top and the row height as it goes.
 */
package com.callalio.common.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 按行依次摆放 item，当前行放不下时换行
 **/
public class WrapLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams  generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void  onLayoutChildren( RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets getViewForPosition hand back the views from the last pass instead
        // of leaving them attached twice.
        detachAndScrapAttachedViews(recycler);
        // The full width is used, with no padding subtracted.
        int width = getWidth();
        int left = 0, top = 0;
        int curWidth = 0; // 当前行已摆放view的宽度总和
        int singleLineMaxHeight = 0; // 当前行最高view的高度
        for (int i = 0; i < getItemCount(); i++) {
            // 获取view
            View itemView = recycler.getViewForPosition(i);
            // 添加view
            addView(itemView);
            // 测量view
            measureChildWithMargins(itemView, 0, 0);
            // 获取测量的view的宽高
            int itemWidthUsed = getDecoratedMeasuredWidth(itemView);
            int itemHeightUsed = getDecoratedMeasuredHeight(itemView);
            // Example with width 300 and items 120x40, 150x50, 100x30: the first two sit at x 0
            // and x 120, for a running width of 270. The third makes 370 > 300, so it starts a new
            // row at x 0, top 50. An item wider than the whole width still goes at x 0, alone on
            // its row.
            curWidth += itemWidthUsed;
            // 当前行已摆放view的宽度总和加上该view后，小于等于parent的宽度，可以直接摆放在当前行。
            if(curWidth <= width){
                int right = left + itemWidthUsed;
                int bottom = top + itemHeightUsed;
                // 摆放view
                layoutDecorated(itemView, left, top, right, bottom);
                // 更新left坐标，方便摆放下一个view
                left += itemWidthUsed;
                // 更新单行最大高度
                singleLineMaxHeight = Math.max(singleLineMaxHeight, itemHeightUsed);
            }
            // 否则需要换行
            else {
                // 1、先处理单行最大高度
                // 如果当前行高度为0，说明当前行还没有摆放view
                if (singleLineMaxHeight == 0) {
                    // When the very first item is wider than the parent, it stays on the empty
                    // first row, so top is not moved down.
                    singleLineMaxHeight = 0;
                }

                // 2、更新top坐标，方便摆放下一个view
                top += singleLineMaxHeight;

                // 摆放view
                layoutDecorated(itemView, 0, top, itemWidthUsed, top + itemHeightUsed);

                // 重置当前行已摆放view的宽度总和
                curWidth = itemWidthUsed;
                // 重置单行最大高度
                singleLineMaxHeight = itemHeightUsed;
                // 更新left坐标，方便摆放下一个view
                left = itemWidthUsed;
            }
        }

    }

}
