/*
 * Handles two bottom actions on the paper detail screen. Mode 0 goes back. Any other mode
 * dismisses the floating helper, if one exists, and then leaves the page. Every click is logged
 * with the tracking helper first.
 */
package app.listeners;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.fragment.PaperDetailFragment;

import helper.FloatHelper;

public final class PaperDetailBottomListener implements View.OnClickListener {
    public final int mode;
    public final PaperDetailFragment fragment;

    public PaperDetailBottomListener(PaperDetailFragment paperDetailFragment, int i) {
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
            default: {
                PaperDetailFragment paperDetailFragment = fragment;
                PaperDetailFragment.Companion companion = PaperDetailFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                FloatHelper floatHelper = paperDetailFragment.floatHelper;
                // The floating helper is dismissed first; when none was created, the exit still
                // goes ahead.
                if (floatHelper != null) {
                    floatHelper.dismiss();
                }
                paperDetailFragment.exitPage();
                return;
            }
        }
    }
}
