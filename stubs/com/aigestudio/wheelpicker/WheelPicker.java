// Stand-in for AigeStudio WheelPicker (com.aigestudio.wheelpicker), which no registry serves.
// Shows the selected item with its neighbours above and below; a tap on the upper half selects
// the previous item, on the lower half the next one.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int selectedItemPosition;
    private int itemTextSize = 36;
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private boolean curved;
    private boolean atmospheric;
    private boolean indicator;
    private int indicatorColor = Color.LTGRAY;
    private int indicatorSize = 2;
    private int itemSpace = -1;
    private int visibleItemCount = 5;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public List getData() { return data; }

    public void setData(List data) {
        // A null list becomes empty here, where the real picker throws.
        this.data = data == null ? new ArrayList() : data;
        if (selectedItemPosition >= this.data.size()) selectedItemPosition = 0;
        invalidate();
    }

    public int getSelectedItemPosition() { return selectedItemPosition; }

    /** The item in the middle of the wheel (the stand-in does not fling, so it is the selected one). */
    public int getCurrentItemPosition() { return selectedItemPosition; }

    public void setSelectedItemPosition(int position) {
        selectedItemPosition = Math.max(0, Math.min(position, Math.max(0, data.size() - 1)));
        invalidate();
    }

    public int getItemTextSize() { return itemTextSize; }
    public void setItemTextSize(int size) { itemTextSize = size; invalidate(); }
    public int getSelectedItemTextColor() { return selectedItemTextColor; }
    public void setSelectedItemTextColor(int color) { selectedItemTextColor = color; invalidate(); }
    public boolean isCurved() { return curved; }
    /**
     * The flag is only stored: onDraw never reads it, so rows stay flat where the real picker
     * draws them bent round a cylinder.
     */
    public void setCurved(boolean curved) { this.curved = curved; }
    public void setItemTextColor(int color) { itemTextColor = color; invalidate(); }
    /** Neighbours fade with their distance from the middle. */
    public boolean isAtmospheric() { return atmospheric; }
    public void setAtmospheric(boolean atmospheric) { this.atmospheric = atmospheric; invalidate(); }
    /** Lines above and below the middle item. */
    public void setIndicator(boolean indicator) { this.indicator = indicator; invalidate(); }
    public void setIndicatorColor(int color) { indicatorColor = color; invalidate(); }
    public void setIndicatorSize(int size) { indicatorSize = size; invalidate(); }
    public int getItemSpace() { return itemSpace; }
    public void setItemSpace(int space) { itemSpace = space; requestLayout(); }
    public int getVisibleItemCount() { return visibleItemCount; }
    public void setVisibleItemCount(int count) { visibleItemCount = count; requestLayout(); }

    private float rowHeight() { return itemSpace < 0 ? itemTextSize * 1.5f : itemTextSize + itemSpace; }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * (visibleItemCount + 1)), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(itemTextSize);
        float cx = getWidth() / 2f, cy = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
        int half = visibleItemCount / 2;
        for (int d = -half; d <= half; d++) {
            int i = selectedItemPosition + d;
            if (i < 0 || i >= data.size()) continue;
            paint.setColor(d == 0 ? selectedItemTextColor : itemTextColor);
            if (atmospheric && d != 0) paint.setAlpha(255 - 200 * Math.abs(d) / (half + 1));
            canvas.drawText(String.valueOf(data.get(i)), cx, cy + d * rowHeight(), paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            paint.setStrokeWidth(indicatorSize);
            float top = getHeight() / 2f - rowHeight() / 2f, bottom = getHeight() / 2f + rowHeight() / 2f;
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The real wheel scrolls by drag and fling and reports a selection when it settles; here
        // each tap steps one item and calls the listener at once.
        if (event.getAction() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            int next = selectedItemPosition + (event.getY() < getHeight() / 2f ? -1 : 1);
            if (next >= 0 && next < data.size()) {
                selectedItemPosition = next;
                invalidate();
                if (listener != null) listener.onItemSelected(this, data.get(next), next);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
