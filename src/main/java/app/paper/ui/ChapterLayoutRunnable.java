/*
 * Performs one of two layout actions on the chapter question-selection screen, chosen by the type
 * fixed at construction. Case 0 reads the root layout's edges when run() executes, so the float's
 * position follows the layout's size at that moment.
 */
package app.paper.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callalio.common.base.BaseApplication;
import com.callalio.paper.activity.ChapterSelectQuesActivity;

/**
 * Type 0 shows the basket float (count = basket size) within the chapter root layout. Any other value hides a linear
 * layout.
 */
public final class ChapterLayoutRunnable implements Runnable {
    public final int type;
    public final ChapterSelectQuesActivity activity;

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // getDimension gives the resource in pixels, truncated to int here, and is passed
                // as the top edge of the float's allowed area.
                int top = (int) this.activity.getResources().getDimension(2131166130);
                // The float starts at 85% of the layout's right and bottom edges. For example,
                // right 1000 and bottom 2000 give 850 and 1700. The layout's left, the dimension
                // top, and its right and bottom are then passed as bounds, with a
                // ChapterGuideCallback for the screen last.
                this.activity.showFloatView(this.activity, BaseApplication.getInstance().getBasketQuesIdList().size(),
                        (int) (((ConstraintLayout) this.activity._$_findCachedViewById(2131297669)).getRight() * 0.85),
                        (int) (((ConstraintLayout) this.activity._$_findCachedViewById(2131297669)).getBottom() * 0.85),
                        ((ConstraintLayout) this.activity._$_findCachedViewById(2131297669)).getLeft(), top,
                        ((ConstraintLayout) this.activity._$_findCachedViewById(2131297669)).getRight(),
                        ((ConstraintLayout) this.activity._$_findCachedViewById(2131297669)).getBottom(),
                        new ChapterGuideCallback(this.activity));
                return;
            }
            // GONE, not INVISIBLE, so the layout also gives up its space.
            default: {
                ((LinearLayout) this.activity._$_findCachedViewById(2131297312)).setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * Any n other than 0 selects the hide branch.
     */
    public ChapterLayoutRunnable(ChapterSelectQuesActivity chapterSelectQuesActivity, int n) {
        this.type = n;
        this.activity = chapterSelectQuesActivity;
    }
}
