/*
 * Click handler for the download settings screen that applies one preset per kind: basket mode
 * NONE, file type DOCX, flag NO and user role TEACHER, and for any kind above 3 or below 0, export
 * part QUES_ANSWER. Each branch passes the view to DataAutoTrackHelper and the activity to
 * NullChecks before calling the setter.
 */
package app.paper.ui;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.activity.DownloadSettingsActivity;

import app.option.BasketMode;
import app.option.ExportPart;
import app.option.FileType;
import app.option.Flag;
import app.option.UserRole;

import runtime.NullChecks;

public final class DownloadSettingsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance is needed per option, since a listener cannot switch
     * to a different option later.
     */
    public final int kind;
    public final DownloadSettingsActivity activity;

    public DownloadSettingsClickListener(DownloadSettingsActivity downloadSettingsActivity, int i) {
        this.kind = i;
        this.activity = downloadSettingsActivity;
    }

    @Override
    public final void onClick(View it) {
        DownloadSettingsActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                activity.setBasketMode(BasketMode.NONE);
                return;
            }
            case 1: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                activity.setFileType(FileType.DOCX);
                return;
            }
            case 2: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                activity.setFlag(Flag.NO);
                return;
            }
            case 3: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                // DownloadToggleClickListener kind 1 sets UserRole.NORMAL, so the two listeners
                // together let the screen switch the role either way.
                activity.setUserRole(UserRole.TEACHER);
                return;
            }
            default: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                // QUES_BODY, the other export part used here, is set by
                // DownloadToggleClickListener's default branch.
                activity.setExportPart(ExportPart.QUES_ANSWER);
                return;
            }
        }
    }
}
