package app.playback;

import com.arialyy.aria.core.download.DownloadTaskListener;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.callalio.common.base.BaseActivity;
import dialog.DialogHelper;
import app.ui.click.ProgressMessageDialog;

public final class ApkInstallListener implements DownloadTaskListener {
    public ProgressMessageDialog binding;
    public BaseActivity activity;

    public String status = "NONE";

    public String taskKey = "";

    public String filePath = "";

    public ApkInstallListener() {
        this.activity = null;
    }

    public ApkInstallListener(BaseActivity activity) {
        this.activity = activity;
    }

    // Starts the download at once when storage may be written, otherwise asks the user first.
    public static final void requestStoragePermission(ApkInstallListener listener, String url) {
        BaseActivity activity = listener.activity;
        // A listener made with the no-argument constructor has no activity, so this call does
        // nothing.
        if (activity == null) {
            return;
        }
        if (PermissionUtils.hasPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            listener.startDownload(url);
            return;
        }
        // R.string.common_store_permission_title
        String title = activity.getString(2131820770);
        // permission message for the update download
        String message = activity.getString(2131820771);
        CancelClickListener cancelListener = CancelClickListener.INSTANCE;
        // Holds the listener and url so the download can start once the user confirms.
        ConfirmClickListener confirmListener = new ConfirmClickListener(listener, url);
        try {
            MessageDialog dialog = MessageDialog.build(new DialogHelper.DefaultTwoButtonMessageBinder(title,
                    message, "\u53d6\u6d88", cancelListener, "\u786e\u5b9a", confirmListener, true));
            if (dialog != null) {
                dialog.show(activity);
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is reported to crash reporting and
            // swallowed, so the caller gets no exception and no download starts.
            CrashReport.postCatchedException(e);
        }
    }
}
