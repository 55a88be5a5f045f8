package app.member;

import android.view.View;
import android.widget.RelativeLayout;

import com.callalio.common.fragment.PremiumMemberFragment;

/**
 * Holds the fragment and the flag fixed at construction, so the posted work applies that value
 * whenever it runs.
 */
public final class VisibilityRunnable implements Runnable {
    public final PremiumMemberFragment fragment;
    public final boolean visible;

    public VisibilityRunnable(PremiumMemberFragment premiumMemberFragment, boolean z) {
        this.fragment = premiumMemberFragment;
        this.visible = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PremiumMemberFragment fragment = this.fragment;
        boolean visible = this.visible;
        // Shows or hides the fragment's RelativeLayout with this view id, if it is present.
        View view = (RelativeLayout) fragment.findCachedViewById(2131297617);
        if (view != null) {
            // GONE, not INVISIBLE, so hiding also frees the layout's space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
