/*
 * Turns an already-built Drawable source into a SimpleDrawableResource, ignoring the requested
 * width, height and options.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import java.io.IOException;

import app.engine.Resource;

import app.load.Options;
import app.load.ResourceDecoder;

public final class DrawableResourceDecoder implements ResourceDecoder {
    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        // Accepts every source; a non-Drawable source fails on the cast with ClassCastException.
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        // A null source gives a null resource instead of reaching the null check in the
        // DrawableResource constructor.
        if (drawable != null) {
            return new SimpleDrawableResource(drawable);
        }
        return null;
    }
}
