/*
 * Defers a UI action until run, choosing it by the integer kind stored with its target: the
 * constructor records both, and run switches on the kind, casts the target and calls into it. The
 * actions include invalidating an activity's menu, resetting a puzzle dialog, adding a list
 * footer, placing a floating basket view, refreshing a screen and collapsing an app bar.
 */
package androidx.activity;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.callalio.common.base.BaseApplication;
import com.callalio.common.view.DragImageView;
import com.callalio.common.view.RecyclerViewFastScroller;
import com.callalio.login.activity.RiskVerifyPhoneActivity;
import com.callalio.paper.R;
import com.callalio.paper.activity.PaperPreviewActivity;
import com.callalio.paper.activity.PaperSelectQuesActivity;
import com.callalio.paper.activity.QuesCompilationActivity;
import com.callalio.paper.fragment.EnglishReadDetailFragment;

import app.ui.click.BlockPuzzleDialog;

import app.paper.ui.PaperCartAction;

/**
 * Runs one of several deferred actions chosen by kind. The target must have the type that kind
 * casts to, or run throws ClassCastException. Other kinds do nothing.
 */
public final class OooO0o_2 implements Runnable {
    public final int OooOO0;
    public final Object OooOO0O;

    public OooO0o_2(Object target, int kind) {
        this.OooOO0 = kind;
        this.OooOO0O = target;
    }

    @Override
    public void run() {
        int kind = OooOO0;
        switch (kind) {
            case 0:
                ((ComponentActivity)this.OooOO0O).invalidateMenu();
                return;
            case 9:
                {
                    // Reset the drag image before dismissing, then call onClosed once the dialog
                    // is gone.
                    BlockPuzzleDialog dialog = (BlockPuzzleDialog) OooOO0O;
                    ((DragImageView) dialog.findViewById(2131296804)).reset();
                    dialog.dismiss();
                    dialog.onClosed();
                    return;
                }
            case 10:
                {
                    // Sets the fast-scroll handle back to its normal size on both axes.
                    RecyclerViewFastScroller scroller = (RecyclerViewFastScroller) OooOO0O;
                    View view = scroller.handleImageView;
                    view.setScaleX(1.0F);
                    View view1 = scroller.handleImageView;
                    view1.setScaleY(1.0F);
                    return;
                }
            case 11:
                {
                    RiskVerifyPhoneActivity activity = (RiskVerifyPhoneActivity) OooOO0O;
                    activity.updateState(1);
                    return;
                }
            case 14:
                {
                    PaperPreviewActivity activity = (PaperPreviewActivity) OooOO0O;
                    View bottomBar = activity.findViewCached(R.id.bottomUtilsContainer);
                    // The footer is added only when both the list and the bottom bar are found;
                    // otherwise nothing happens.
                    if (activity.findViewCached(R.id.rv) != null && bottomBar != null) {
                        View view = new View(activity);
                        // Width -1 is MATCH_PARENT. Height copies the bottom bar's measured height,
                        // which is 0 if it has not been measured yet.
                        view.setLayoutParams(new ViewGroup.LayoutParams(-1, bottomBar.getMeasuredHeight()));
                        // Each run adds one more footer, so running this twice leaves two spacers.
                        activity.getAdapter().addFooterView(view);
                    }
                    return;
                }
            case 15:
                {
                    PaperSelectQuesActivity activity = (PaperSelectQuesActivity) OooOO0O;
                    View pager = activity.findViewById(R.id.viewPager);
                    int topOffset = (int) activity.getResources().getDimension(2131166158);
                    // The float view starts at 85% of the pager's right and bottom edges, so a
                    // pager ending at x 1000, y 2000 starts it at 850, 1700, with the int cast
                    // dropping fractions. It is bounded by the pager's left, the top offset, the
                    // pager's right, and the pager's bottom less a second dimension.
                    activity.showFloatView(activity, BaseApplication.getInstance().getBasketQuesIdList().size(),
                            (int) (pager.getRight() * 0.85), (int) (pager.getBottom() * 0.85),
                            pager.getLeft(), topOffset, pager.getRight(),
                            pager.getBottom() - (int) activity.getResources().getDimension(2131165946),
                            new PaperCartAction(activity));
                    return;
                }
            case 16:
                {
                    QuesCompilationActivity activity = (QuesCompilationActivity) OooOO0O;
                    activity.refresh();
                    return;
                }
            case 17:
                {
                    EnglishReadDetailFragment fragment = (EnglishReadDetailFragment) OooOO0O;
                    ((AppBarLayout) fragment.requireView().findViewById(R.id.container)).setExpanded(false);
                    return;
                }
            default:
                return;
        }
    }

}
