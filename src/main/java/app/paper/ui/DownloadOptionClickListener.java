/*
 * Click handler for the download settings screen, where kind picks one change. Kind 0 sets save
 * mode NONE, 1 sets paper size B4H, 2 sets formula type MATHTYPE, 3 sets save option NONE, and any
 * other kind inverts a checkbox. Every branch first passes the view to DataAutoTrackHelper and the
 * activity to NullChecks, then makes exactly one change on the activity.
 */
package app.paper.ui;

import android.view.View;
import android.widget.CheckBox;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.activity.DownloadSettingsActivity;

import app.option.FormulaType;
import app.option.PaperSize;
import app.option.SaveMode;
import app.option.SaveOption;

import runtime.NullChecks;

public final class DownloadOptionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values above 3, and negative values, fall to the checkbox
     * toggle.
     */
    public final int kind;
    public final DownloadSettingsActivity activity;

    public DownloadOptionClickListener(DownloadSettingsActivity downloadSettingsActivity, int i) {
        this.kind = i;
        this.activity = downloadSettingsActivity;
    }

    @Override
    public final void onClick(View it) {
        // Read once up front because all five branches act on the same activity.
        DownloadSettingsActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                activity.setSaveMode(SaveMode.NONE);
                return;
            }
            case 1: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                activity.setPaperSize(PaperSize.B4H);
                return;
            }
            case 2: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                activity.setFormulaType(FormulaType.MATHTYPE);
                return;
            }
            case 3: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                activity.setSaveOption(SaveOption.NONE);
                return;
            }
            default: {
                int init = DownloadSettingsActivity.staticInit;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                // Flip the checkbox state
                CheckBox checkBox = (CheckBox) activity.findCachedViewById(2131296505);
                checkBox.setChecked(!((CheckBox) activity.findCachedViewById(2131296505)).isChecked());
                return;
            }
        }
    }
}
