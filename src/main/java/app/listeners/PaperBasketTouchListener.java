/*
 * One shared touch listener that swallows touches on the view it is attached to.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.callalio.paper.fragment.PaperBasketFragment;

public final class PaperBasketTouchListener implements View.OnTouchListener {
    public static final PaperBasketTouchListener INSTANCE = new PaperBasketTouchListener();

    // Consumes every touch event
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PaperBasketFragment.Companion companion = PaperBasketFragment.Companion;
        // Returning true marks the event as handled, so it is not passed on to views underneath.
        return true;
    }
}
