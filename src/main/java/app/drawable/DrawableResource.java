/*
 * Wraps a non-null drawable as a loadable resource. Initialize warms the backing bitmap for
 * drawing, and each get hands out a new drawable from the constant state, so callers do not share
 * one mutable instance.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import app.animation.FrameDrawable;
import app.engine.Resource;
import app.engine.Initializable;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        Objects.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public void initialize() {
        T t = this.drawable;
        // Only bitmap drawables and frame drawables are prepared; other drawable types are left
        // untouched.
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
        } else if (t instanceof FrameDrawable) {
            ((FrameDrawable) t).getFrameBitmap().prepareToDraw();
        }
    }

    @Override
    public final Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // A drawable without a constant state cannot be copied, so the same wrapped instance is
        // returned to every caller.
        if (constantState == null) {
            return this.drawable;
        }
        return constantState.newDrawable();
    }
}
