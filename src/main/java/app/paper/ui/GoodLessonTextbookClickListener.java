/*
 * Click handler for the good-lesson screen with two behaviours chosen by type. Type 0 records the
 * click and routes to the elite question-selection page with the screen's textbook version id. Any
 * other type toggles an inline textbook selector held in a frame container, swapping an image
 * resource. When the selector closes, it also resets the versions' checked flags to match the
 * current version.
 */
package app.paper.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.fragment.handlers.SubjectDismissListener;
import app.popup.TextbookPopupWindow;
import app.ui.click.ItemClickHandler2;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.activity.GoodLessonActivity;
import com.callalio.paper.bean.TextbookVersionResponse;
import router.RouterHelper;

public final class GoodLessonTextbookClickListener implements View.OnClickListener {
    public final int type;
    public final GoodLessonActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DataAutoTrackHelper.trackViewOnClick(view);
                // The version id passes through String.valueOf, so the route receives it as text
                // alongside the fixed elite type string.
                RouterHelper.getInstance().build("/paper/EliteSelectQuesActivity")
                        .withString("PRODUCT_ELITE_TYPE", "16")
                        .withString("TEXT_BOOK_VERSION_ID", String.valueOf(this.activity.getVersionId())).navigation();
                return;
            }
            default: {
                DataAutoTrackHelper.trackViewOnClick(view);
                ((AppCompatImageView) this.activity._$_findCachedViewById(2131297172)).setImageResource(2131231348);
                // Close the textbook selector if it is shown, otherwise open it.
                if (((FrameLayout) this.activity._$_findCachedViewById(2131296919)).getChildCount() > 0) {
                    ((FrameLayout) this.activity._$_findCachedViewById(2131296919)).removeViewAt(0);
                    ((AppCompatImageView) this.activity._$_findCachedViewById(2131297172)).setImageResource(2131231347);
                    // On close, only versions whose id equals the screen's current version id stay
                    // checked, so marks left from browsing the selector are dropped. For example,
                    // ids 3, 5 and 7 with version 5 leave only 5 checked.
                    for (TextbookVersionResponse response : this.activity.getTextbookVersions()) {
                        response.setChecked(response.getId() == this.activity.getVersionId());
                    }
                } else {
                    // A new popup is built on each open with the screen's versions and textbooks.
                    // Its selection callback, item click handler and dismiss listener are all set
                    // before its root view is attached.
                    TextbookPopupWindow popup = new TextbookPopupWindow(this.activity, this.activity.getTextbookVersions(),
                            this.activity.getTextbooks(), Boolean.TRUE);
                    popup.selectionListener = new GoodLessonTextbookCallback(this.activity);
                    // A tapped textbook is reported to the screen, which loads its chapters.
                    popup.getTextbookAdapter().setOnItemClickListener(new ItemClickHandler2(popup, 10));
                    popup.dismissListener = new SubjectDismissListener(this.activity, 1);
                    // Only the popup's root view goes into the container, so the child count
                    // checked above serves as the open or closed state and index 0 is what the
                    // close branch removes.
                    ViewGroup group = (FrameLayout) this.activity._$_findCachedViewById(2131296919);
                    group.addView(popup.rootView);
                }
                return;
            }
        }
    }

    /**
     * n 0 selects routing to the elite page; any other value the selector toggle.
     */
    public GoodLessonTextbookClickListener(GoodLessonActivity goodLessonActivity, int n) {
        this.type = n;
        this.activity = goodLessonActivity;
    }
}
