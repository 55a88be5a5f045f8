/*
 * Routes a click on the download settings screen to one action chosen by caseId, which is fixed
 * when the listener is built. The actions are closing the screen, picking A4 paper, DOC output, a
 * save mode, the student role or no export part, and any other caseId opens this app's page in the
 * app store. Every branch first reports the click to the tracking helper and then calls into the
 * activity, which holds all selection state.
 */
package app.paper.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.option.ExportPart;
import app.option.FileType;
import app.option.PaperSize;
import app.option.SaveMode;
import app.option.UserRole;
import app.playback.ExtensionsKt;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.FinishTaskBean;
import com.callalio.paper.activity.DownloadSettingsActivity;

public final class DownloadSettingsClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 5 have fixed actions and any other value opens
     * the store page.
     */
    public final int caseId;
    public final DownloadSettingsActivity activity;

    public DownloadSettingsClickListener2(DownloadSettingsActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    /**
     * 下载设置点击监听器，处理各选项按钮和应用市场评价
     */
    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                DownloadSettingsActivity settings = this.activity;
                int defaultValue = DownloadSettingsActivity.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                settings.finish();
                return;
            }
            case 1: {
                DownloadSettingsActivity settings = this.activity;
                int defaultValue = DownloadSettingsActivity.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                settings.selectPaperSize(PaperSize.A4);
                return;
            }
            case 2: {
                DownloadSettingsActivity settings = this.activity;
                int defaultValue = DownloadSettingsActivity.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                settings.selectFileType(FileType.DOC);
                return;
            }
            case 3: {
                DownloadSettingsActivity settings = this.activity;
                int defaultValue = DownloadSettingsActivity.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The save mode depends on the activity's current downloadMode: when it equals 2
                // this button picks ORIGINAL, and for any other value it picks PACKAGE.
                if (settings.downloadMode == 2) {
                    settings.selectSaveMode(SaveMode.ORIGINAL);
                    return;
                } else {
                    settings.selectSaveMode(SaveMode.PACKAGE);
                    return;
                }
            }
            case 4: {
                DownloadSettingsActivity settings = this.activity;
                int defaultValue = DownloadSettingsActivity.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                settings.selectUserRole(UserRole.STUDENT);
                return;
            }
            case 5: {
                DownloadSettingsActivity settings = this.activity;
                int defaultValue = DownloadSettingsActivity.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                settings.selectExportPart(ExportPart.NONE);
                return;
            }
            default: {
                DownloadSettingsActivity settings = this.activity;
                DataAutoTrackHelper.trackViewOnClick(view);
                int defaultValue = DownloadSettingsActivity.DEFAULT_VALUE;
                Uri marketUri = Uri.parse("market://details?id=" + settings.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", marketUri);
                // The store app starts in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // The EVALUATE task is reported before the store is launched, so it is sent
                    // even when startActivity then fails and a toast is shown instead.
                    settings.getViewModel().finishTask(new FinishTaskBean("EVALUATE"));
                    settings.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    ExtensionsKt.showToast(settings, "应用市场未安装");
                    return;
                } catch (Exception e) {
                    ExtensionsKt.showToast(settings, "无法打开应用市场");
                    return;
                }
            }
        }
    }
}
