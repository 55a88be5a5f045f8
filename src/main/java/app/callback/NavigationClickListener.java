/*
 * Provides shared callback instances that act as an identity colour curve and as a click handler
 * that does nothing.
 */
package app.callback;

import basket.BasketClickCallback;

public final class NavigationClickListener implements CurveFunction, BasketClickCallback {
    /**
     * Three preset instances with kinds 0, 1 and 2; neither method here reads kind, so all three
     * behave the same.
     */
    public static final NavigationClickListener ITEM_ZERO = new NavigationClickListener(0);
    public static final NavigationClickListener ITEM_ONE = new NavigationClickListener(1);
    public static final NavigationClickListener ITEM_TWO = new NavigationClickListener(2);
    public final int kind;

    public NavigationClickListener(int kind) {
        this.kind = kind;
    }

    /** Identity curve. */
    @Override
    public final double evaluateCurve(double d) {
        return d;
    }

    /** Clicks are ignored. */
    @Override
    public final void onClick() {
    }
}
