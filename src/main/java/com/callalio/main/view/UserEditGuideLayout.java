/*
 * Touch-consuming RelativeLayout offering the same position, text and listener setter names as
 * GuideLayout, but adding no child views of its own.
 */
package com.callalio.main.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class UserEditGuideLayout extends RelativeLayout {

    public void setGuidePosition(int position) {
        ((LayoutParams) null).topMargin = 0;

    }

    /**
     * Returning true for ACTION_DOWN also makes the framework send the rest of that gesture here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 消耗事件，防止对底层页面的点击
        return true;
    }

    public void setOnBtnClickListener(OnEditGuideButtonClickListener listener) {
    }

    public interface OnEditGuideButtonClickListener {

    }

    public void setGuideText(String text) {
        ((TextView) null).setText(text);
    }

    protected UserEditGuideLayout() {
        super(null);
    }
}
