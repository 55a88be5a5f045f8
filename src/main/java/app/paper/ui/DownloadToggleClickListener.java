/*
 * Click handler for the download settings screen with five kinds. Kind 0 expands or collapses a
 * section, kinds 1 and 2 and the default set user role NORMAL, flag YES and export part QUES_BODY,
 * and kind 3 inverts a checkbox. The section keeps its open or closed state only in the rotation
 * of an arrow image, which is read to decide and written on each change.
 */
package app.paper.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.activity.DownloadSettingsActivity;

import app.option.ExportPart;
import app.option.Flag;
import app.option.UserRole;

import runtime.NullChecks;

public final class DownloadToggleClickListener implements View.OnClickListener {
    /**
     * Values outside 0 to 3 reach the default branch and set QUES_BODY.
     */
    public final int kind;
    public final DownloadSettingsActivity activity;

    public DownloadToggleClickListener(DownloadSettingsActivity downloadSettingsActivity, int i) {
        this.kind = i;
        this.activity = downloadSettingsActivity;
    }

    @Override
    public final void onClick(View it) {
        DownloadSettingsActivity activity = this.activity;
        switch (this.kind) {
            // Rotation is compared exactly with 0.0F, so any other angle counts as collapsed.
            // Example: rotation 0 hides the section and sets the arrow to 180, and the next click
            // sees 180, shows the section and sets it back to 0. After expanding, a
            // PostedScreenTask with code 6 is posted to the layout, so it runs on the UI thread
            // after this handler returns.
            case 0: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                // Unrotated arrow means the section is open: collapse it, otherwise expand it
                if (((AppCompatImageView) activity.findCachedViewById(2131297121)).getRotation() == 0.0F) {
                    ((LinearLayout) activity.findCachedViewById(2131297288)).setVisibility(View.GONE);
                    ((AppCompatImageView) activity.findCachedViewById(2131297121)).setRotation(180.0F);
                } else {
                    ((LinearLayout) activity.findCachedViewById(2131297288)).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) activity.findCachedViewById(2131297121)).setRotation(0.0F);
                    ((LinearLayout) activity.findCachedViewById(2131297288))
                            .post(new androidx.appcompat.widget.PostedScreenTask(activity, 6));
                }
                return;
            }
            case 1: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                activity.setUserRole(UserRole.NORMAL);
                return;
            }
            case 2: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                activity.setFlag(Flag.YES);
                return;
            }
            // Same two-lookup inversion as in DownloadOptionClickListener, on a different checkbox
            // id.
            case 3: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                // Flip the checkbox state
                CheckBox checkBox = (CheckBox) activity.findCachedViewById(2131296596);
                checkBox.setChecked(!((CheckBox) activity.findCachedViewById(2131296596)).isChecked());
                return;
            }
            default: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                activity.setExportPart(ExportPart.QUES_BODY);
                return;
            }
        }
    }
}
