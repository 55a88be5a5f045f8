/*
 * Hands typefaces to a TypefaceConsumer unless cancelled: a style call delivers the typeface given
 * at construction, and a typeface result delivers that result.
 */
package app.ui2;

import android.graphics.Typeface;

import app.network2.FontRenderer;

public final class TypefaceCallback extends FontRenderer {

    public final Typeface typeface;
    public final TypefaceConsumer consumer;
    /**
     * Only read here; once true, neither callback reaches the consumer.
     */
    public boolean cancelled;

    public interface TypefaceConsumer {
        void apply(Typeface typeface);
    }

    public TypefaceCallback(TypefaceConsumer consumer, Typeface typeface) {
        this.typeface = typeface;
        this.consumer = consumer;
    }



    @Override
    public final void setStyle(int smooth) {
        // The smooth argument is unused.
        final Typeface typeface = this.typeface;
        if (!cancelled) {
            consumer.apply(typeface);
        }
    }

    @Override
    public final void applyTypeface(Typeface result, boolean synthetic) {
        if (!cancelled) {
            consumer.apply(result);
        }
    }

}
