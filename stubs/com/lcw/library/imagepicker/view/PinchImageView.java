// Stand-in for lcw ImagePicker's PinchImageView (com.lcw.library.imagepicker), which no registry serves:
// the preview's picture, drawn through an outer matrix (outerMatrix) that a two-finger pinch scales about its
// centre. The members are those the app's imagepicker/PreviewPagerAdapter resets on a reused page.
package com.lcw.library.imagepicker.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PinchImageView extends ImageView {
    /** The outer matrix: the user's zoom over the fitted picture. */
    public final Matrix outerMatrix = new Matrix();
    /** The pinch mode: 0 none, 2 scaling. */
    public int pinchMode;
    /** The last move point. */
    public final PointF lastMovePoint = new PointF();
    /** The scale centre of the pinch. */
    public final PointF scaleCenter = new PointF();
    /** The distance between the fingers when the pinch began (0: no pinch). */
    public float scaleBase;

    public PinchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    /** Ends a pinch that was under way. */
    public void endPinch() {
        pinchMode = 0;
    }

    /** Applies the outer matrix over the picture fitted to the view. */
    public void applyOuterMatrix() {
        Matrix matrix = new Matrix();
        if (getDrawable() != null && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min((float) getWidth() / Math.max(1, getDrawable().getIntrinsicWidth()),
                    (float) getHeight() / Math.max(1, getDrawable().getIntrinsicHeight()));
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - getDrawable().getIntrinsicWidth() * scale) / 2,
                    (getHeight() - getDrawable().getIntrinsicHeight() * scale) / 2);
        }
        matrix.postConcat(outerMatrix);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyOuterMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            float distance = (float) Math.hypot(dx, dy);
            if (pinchMode != 2 || scaleBase == 0) {
                pinchMode = 2;
                scaleBase = distance;
                scaleCenter.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
            } else if (distance > 0) {
                outerMatrix.postScale(distance / scaleBase, distance / scaleBase, scaleCenter.x, scaleCenter.y);
                scaleBase = distance;
                applyOuterMatrix();
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            endPinch();
            scaleBase = 0;
        } else {
            lastMovePoint.set(event.getX(), event.getY());
        }
        return true;
    }
}
