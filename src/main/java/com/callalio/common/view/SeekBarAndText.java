/*
 * A seek bar that draws a text label centred over the thumb. Side padding of half a 60dp offset
 * reserves room for the label at both ends, and onDraw moves the label with progress. Change
 * callbacks reach the public SeekChangeListener through a ForwardingSeekListener set in the
 * constructor. Two setters change the bar's minimum and maximum height in dp, using reflection up
 * to Android P.
 */
package com.callalio.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.sobot.chat.R;

import java.lang.reflect.Field;

/**
 * 显示文字的进度条
 **/
@SuppressLint("AppCompatCustomView")
public class SeekBarAndText extends AppCompatSeekBar {


    public interface SeekChangeListener{
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
        void onStartTrackingTouch(SeekBar seekBar);
        void onStopTrackingTouch(SeekBar seekBar);
    }

    public interface SongTimeCallBack{
    }

    public Paint textPaint;
    public Rect textBounds = new Rect();
    /**
     * Field initialisers run after the superclass constructor, so getResources is already
     * available here; at a density of 2 this is 120px.
     */
    public int textOffset = dpToPx( 60);
    public String text = "";
    public SeekChangeListener seekListener;
    public SongTimeCallBack songTimeCallBack;

    public SeekBarAndText(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xffffffff);

        textPaint.setTextSize((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                        getResources().getDisplayMetrics()));

        // padding 取 offset 一半
        int p = textOffset / 2;
        // Example: a 120px offset gives 60px of padding on each side, so the track runs from 60 to
        // width - 60.
        setPadding(p, 0, p, 0);

        // The argument is a SeekBar.OnSeekBarChangeListener, so this binds SeekBar's own listener
        // slot. The SeekChangeListener overload below only stores the target the relay forwards
        // to.
        setOnSeekBarChangeListener(new ForwardingSeekListener(this));
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,
                dp , getResources().getDisplayMetrics());
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getTextBounds 用于获得文本转为矩形后大小信息
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // 计算百分比
        float percent = getProgress() / (float) getMax();

        // Together with the next line, left is (textOffset - textWidth)/2 + (width - textOffset) *
        // percent, which is the thumb centre minus half the text width. With offset 120, width
        // 600, text 40 and percent 0.5, left is 40 + 240 = 280, centring the text at 300. The
        // first term uses integer division.
        float left = (textOffset - textBounds.width()) / 2 - textOffset * percent;
        // 计算总体偏移量
        left = left + getWidth() * percent;

        float baseline = getHeight() / 2f + textBounds.height() / 2f;

        getWidth();
        int start = textOffset / 2;

        // A max of 0 with progress 0 gives NaN, and NaN > 0 is false, so that case also takes the
        // else branch.
        if (percent > 0) {
            // 画文字
            canvas.drawText(text, left, baseline, textPaint);
            textBounds.offsetTo((int) left, (int) baseline);
        } else {
            canvas.drawText(text, (textOffset - textBounds.width()) / 2, baseline, textPaint);
        }


    }

    /**
     * text must not be null, since onDraw calls text.length().
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Stores the listener that ForwardingSeekListener forwards each callback to; null stops
     * forwarding.
     */
    public void setOnSeekBarChangeListener(SeekChangeListener l) {
        seekListener = l;
    }

    public void setSeekbarMinHeight(int minHeight){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                // Starting from this class, the four steps reach AppCompatSeekBar, SeekBar,
                // AbsSeekBar and then ProgressBar, which declares the field. The count starts from
                // the runtime class, so it holds for instances of exactly this class.
                Field mMinHeight = this.getClass().getSuperclass().getSuperclass().getSuperclass().getSuperclass().
                        getDeclaredField("mMinHeight");
                mMinHeight.setAccessible(true);
                mMinHeight.set(this,dpToPx(minHeight));
            } catch (Exception e) {
                // Any reflection failure is printed and the height stays as it was.
                e.printStackTrace();
            }
        } else {
            // Above P the public setter is used; in both branches minHeight is given in dp and
            // converted to px.
            setMinHeight(dpToPx(minHeight));
        }
    }

    public void setSeekbarMaxHeight(int maxHeight){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                Field mMaxHeight = this.getClass().getSuperclass().getSuperclass().getSuperclass().getSuperclass().
                        getDeclaredField("mMaxHeight");
                mMaxHeight.setAccessible(true);
                mMaxHeight.set(this,dpToPx(maxHeight));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setMaxHeight(dpToPx(maxHeight));
        }
    }

    public void setSongTimeCallBack(SongTimeCallBack callBack){
        this.songTimeCallBack = callBack;
    }
}
