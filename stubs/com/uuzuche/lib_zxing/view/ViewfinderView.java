// Stand-in for the uuzuche zxing library's ViewfinderView (com.uuzuche.lib_zxing), which no registry serves: the
// scan frame over the camera preview, with the possible result points the decoder reports (possibleResultPoints, the list the
// app's app/scan/listener/ViewfinderResultCallback adds to) drawn as dots until the next frame.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import barcode.ResultPoint;

public class ViewfinderView extends View {
    /** The points reported since the last frame was drawn. */
    public final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        canvas.drawRect(left, top, left + size, top + size, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        for (ResultPoint point : possibleResultPoints) {
            canvas.drawCircle(left + point.getX(), top + point.getY(), 6, paint);
        }
        possibleResultPoints.clear();
        postInvalidateDelayed(100L);
    }
}
