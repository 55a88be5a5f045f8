/*
 * Handles two paper-detail actions chosen by mode. Mode 0 runs the fragment's logged-in action or,
 * when signed out, records action code 7 and hides the loading indicator. Any other mode shows a
 * fixed string resource as a toast.
 */
package app.listeners;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.fragment.PaperDetailFragment;

public final class PaperDetailActionListener implements View.OnClickListener {
    public final int mode;
    public final PaperDetailFragment fragment;

    public PaperDetailActionListener(PaperDetailFragment paperDetailFragment, int i) {
        this.mode = i;
        this.fragment = paperDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                PaperDetailFragment paperDetailFragment = fragment;
                PaperDetailFragment.Companion companion = PaperDetailFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                if (paperDetailFragment.loggedIn) {
                    paperDetailFragment.performLoggedInAction();
                } else {
                    // The value 7 is kept in loginAction for the fragment to read; the cart
                    // listener stores 2 for its own action.
                    paperDetailFragment.loginAction = 7;
                    paperDetailFragment.hideLoading();
                }
                return;
            }
            default: {
                PaperDetailFragment paperDetailFragment = fragment;
                PaperDetailFragment.Companion companion = PaperDetailFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                paperDetailFragment.showToast(paperDetailFragment.getString(2131821234));
                return;
            }
        }
    }
}
