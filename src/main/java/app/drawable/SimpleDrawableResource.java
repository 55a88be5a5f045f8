/*
 * Drawable resource whose size estimate assumes four bytes per pixel and which has nothing to
 * release on recycle.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public final class SimpleDrawableResource extends DrawableResource<Drawable> {
    public SimpleDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final int getSize() {
        // E.g. a 10x20 drawable counts 800; an intrinsic size of -1 in one dimension makes the
        // product negative, which floors at 1.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }

    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }
}
