/*
 * Draws a translucent dark mask as four rectangles around a rectangular hole, leaving the content
 * under the hole undimmed. The hole fields are set from outside and then invalidate is called. The
 * context must be an Activity, because onDraw casts it to read the screen size.
 */
package com.callalio.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import app.util8.DensityUtil;

public class ShadeView extends View {

    public Context context;
    public Paint paint;                // 画笔
    public int holeLeft, holeRight, holeTop, holeBottom;   // 镂空区域坐标值

    public ShadeView(Context context) {
        super(context, null);
        this.context = context;
        paint = new Paint();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // #AA000000 is black at roughly two-thirds opacity.
        paint.setColor(Color.parseColor("#AA000000"));
        paint.setStyle(Paint.Style.FILL);
        Activity activity = (Activity) context;
        Point point = DensityUtil.getScreenSize(activity);
        int width = point.x;
        // The bottom panel runs 1000 pixels past this height, so it still covers the view if the
        // view is taller than the reported screen.
        int height = point.y;
        // 上面板
        canvas.drawRect(0, 0, width, holeTop, paint);
        // 下面板
        canvas.drawRect(0, holeBottom, width, height + 1000, paint);
        // 左面板
        canvas.drawRect(0, holeTop, holeLeft, holeBottom, paint);
        // 右面板
        canvas.drawRect(holeRight, holeTop, width, holeBottom, paint);
    }
}
