/*
 * Picks a bottom-sheet state for the picker screen from a distance value, comparing it against two
 * bounds fixed when the runnable is built.
 */
package app.paper.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.callalio.paper.activity.PageZujuanPickerActivity;
import runtime.Distance;

public final class BottomSheetStateRunnable implements Runnable {
    public final PageZujuanPickerActivity activity;
    public final Distance distance;
    public final float lowerBound;
    public final float upperBound;

    public BottomSheetStateRunnable(PageZujuanPickerActivity pageZujuanPickerActivity, Distance distance, float f, float f2) {
        this.activity = pageZujuanPickerActivity;
        this.distance = distance;
        this.lowerBound = f;
        this.upperBound = f2;
    }

    @Override
    public final void run() {
        BottomSheetBehavior<View> behavior = this.activity.bottomSheetBehavior;
        // The distance is read when run() executes, not captured in the constructor. With bounds
        // 100 and 300: 80 gives collapsed, 200 half-expanded and 350 expanded. A NaN value fails
        // every comparison and ends at expanded, and if lowerBound exceeds upperBound the
        // half-expanded branch can never be taken.
        float value = this.distance.value;
        // Snap the sheet to collapsed, half-expanded or expanded depending on the distance.
        behavior.setState(value <= this.lowerBound ? BottomSheetBehavior.STATE_COLLAPSED
                : value > this.lowerBound && value <= this.upperBound ? BottomSheetBehavior.STATE_HALF_EXPANDED
                : BottomSheetBehavior.STATE_EXPANDED);
    }
}
