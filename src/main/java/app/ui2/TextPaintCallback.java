/*
 * Wraps another FontRenderer: a delivered typeface is first applied to a TextPaint through
 * FontApplier, then forwarded to the delegate; style calls pass straight through.
 */
package app.ui2;

import android.graphics.Typeface;
import android.text.TextPaint;

import app.network2.FontRenderer;

public final class TextPaintCallback extends FontRenderer {

    public final FontApplier fontApplier;
    public final TextPaint paint;
    public final FontRenderer delegate;

    public TextPaintCallback(FontApplier fontApplier, TextPaint paint, FontRenderer delegate) {
        this.fontApplier = fontApplier;
        this.paint = paint;
        this.delegate = delegate;
    }



    @Override
    public final void setStyle(final int smooth) {
        this.delegate.setStyle(smooth);
    }

    @Override
    public final void applyTypeface(Typeface result, boolean synthetic) {
        // The paint changes before the delegate hears of the typeface.
        this.fontApplier.applyToPaint(this.paint, result);
        this.delegate.applyTypeface(result, synthetic);
    }
    
}
