/*
 * Forwards each animation frame's float value, together with a fixed offset chosen at
 * construction, to a navigation bar item view.
 */
package navigation.menu;

import android.animation.ValueAnimator;

import com.google.android.material.navigation.NavigationBarItemView;

public final class ItemAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final NavigationBarItemView itemView;
    public final float offset;

    public ItemAnimationUpdater(NavigationBarItemView navigationBarItemView, float f) {
        this.itemView = navigationBarItemView;
        this.offset = f;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type fails this cast with
        // ClassCastException.
        this.itemView.OooO0OO(((Float) valueAnimator.getAnimatedValue()).floatValue(), this.offset);
    }
}
