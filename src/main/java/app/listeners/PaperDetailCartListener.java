/*
 * Handles the paper detail screen's cart-related buttons, picked by mode. Mode 0 goes back. Mode 1
 * opens the question cart for the paper's subject when the user is logged in. Any other value
 * shows a fixed string as a toast. Every click is logged with the tracking helper before acting.
 */
package app.listeners;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.fragment.PaperDetailFragment;

import router.RouterHelper;

public final class PaperDetailCartListener implements View.OnClickListener {
    public final int mode;
    public final PaperDetailFragment fragment;

    public PaperDetailCartListener(PaperDetailFragment paperDetailFragment, int i) {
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
                paperDetailFragment.goBack();
                return;
            }
            case 1: {
                PaperDetailFragment paperDetailFragment = fragment;
                PaperDetailFragment.Companion companion = PaperDetailFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                if (paperDetailFragment.loggedIn) {
                    // The current subject id is passed as the route's int extra, so the cart opens
                    // on that subject.
                    RouterHelper.getInstance().build("/main/QuesCartActivity")
                            .withInt("subject_id", paperDetailFragment.subjectId).navigation();
                } else {
                    // When signed out, no navigation happens: code 2 is stored in loginAction for
                    // the fragment, and the loading indicator is hidden.
                    paperDetailFragment.loginAction = 2;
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
