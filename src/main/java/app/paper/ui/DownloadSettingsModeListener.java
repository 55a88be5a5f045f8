/*
 * Applies one download setting per click, with the setting fixed by the caseId given at
 * construction: the individual save option, A3H paper, PDF output, single save mode, or, for any
 * other caseId, toggling the exclude-gray checkbox. Each branch reports the click to the tracking
 * helper before changing the activity's state.
 */
package app.paper.ui;

import android.view.View;
import android.widget.CheckBox;

import app.option.FileType;
import app.option.PaperSize;
import app.option.SaveMode;
import app.option.SaveOption;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.R;
import com.callalio.paper.activity.DownloadSettingsActivity;

/**
 * 下载设置模式点击监听器，处理保存模式和文件类型选择
 */
public final class DownloadSettingsModeListener implements View.OnClickListener {
    public final int caseId;
    public final DownloadSettingsActivity activity;

    public DownloadSettingsModeListener(DownloadSettingsActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // caseId is final, so one listener instance always performs the same action.
        final int index = this.caseId;
        final DownloadSettingsActivity context = this.activity;
        int defaultValue = DownloadSettingsActivity.DEFAULT_VALUE;
        switch (index) {
            case 0:
                DataAutoTrackHelper.trackViewOnClick(view);
                context.selectSaveOption(SaveOption.SAVE_INDIVIDUAL);
                return;
            case 1:
                DataAutoTrackHelper.trackViewOnClick(view);
                context.selectPaperSize(PaperSize.A3H);
                return;
            case 2:
                DataAutoTrackHelper.trackViewOnClick(view);
                context.selectFileType(FileType.PDF);
                return;
            case 3:
                DataAutoTrackHelper.trackViewOnClick(view);
                context.selectSaveMode(SaveMode.SINGLE);
                return;
            default:
                DataAutoTrackHelper.trackViewOnClick(view);
                // The checkbox is flipped from its current checked state, so each click inverts it
                // and two clicks restore the starting value; any caseId outside 0 to 3 lands here.
                CheckBox checkBox = (CheckBox) context.findCachedView(R.id.cb_exclude_gray);
                CheckBox checkboxExcludeGray = (CheckBox) context.findCachedView(R.id.cb_exclude_gray);
                checkBox.setChecked(!checkboxExcludeGray.isChecked());
                return;
        }
    }
}
