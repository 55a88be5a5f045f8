package app.playback;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.FileUtil;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.callalio.common.base.BaseActivity;
import com.callalio.common.base.BaseApplication;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.loading.LoadingDialogs;
import app.util8.PrefsHelper;
import app.ui.click.MessageDialogBuilder;
import app.ui.click.ProgressMessageDialog;

public final class ApkInstallListener implements DownloadTaskListener {
    public ProgressMessageDialog binding;
    public BaseActivity activity;
    // Receives the download's percentage, e.g. for the update dialog's progress bar.
    public Function1<? super Integer, Unit> progressListener;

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
        if (PermissionChecker.hasPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            listener.startDownload(url);
            return;
        }
        // R.string.common_store_permission_title
        String title = activity.getString(2131820770);
        // permission message for the update download
        String message = activity.getString(2131820771);
        CancelClickListener cancelListener = CancelClickListener.INSTANCE;
        // Holds the listener and url so the download can start once the user confirms.
        StoragePermissionAction confirmListener = new StoragePermissionAction(listener, url);
        try {
            MessageDialog dialog = MessageDialog.build(new MessageDialogBuilder.DefaultTwoButtonMessageBinder(title,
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

    public final void startDownload(String url) {
        BaseActivity activity = this.activity;

        // The file name is the last path segment of the url, without its query part.
        String baseUrl = url.split("\\?")[0];
        String fileName = baseUrl.substring(baseUrl.lastIndexOf("/") + 1);

        File downloadRoot = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String rootPath = downloadRoot != null ? downloadRoot.getAbsolutePath() : null;
        String downloadDir = rootPath + File.separator + "Zujuan" + File.separator;

        File dir = new File(downloadDir);
        // R.string.common_create_file_failed, shown when the folder is missing and cannot be made
        if (!dir.exists() && !dir.mkdirs()) {
            LoadingDialogs.dismiss();
            if (activity != null) {
                ExtensionsKt.showToast(activity, activity.getString(2131820688));
            }
            return;
        }

        filePath = new File(downloadDir, fileName).getAbsolutePath();
        taskKey = url;
        PrefsHelper.putString("LAST_UPDATE_DATE", "");
        FileUtil.deleteFile(filePath);
        // Task events reach this listener's callbacks once it is registered.
        Aria.download(this).register();
        Aria.download(activity).load(url).setFilePath(filePath).ignoreFilePathOccupy().resetState()
                .create();
        LoadingDialogs.dismiss();

        ProgressMessageDialog dialog = binding;
        if (dialog == null) {
            return;
        }
        dialog.setProgress(0);
        if (dialog.getContentView() != null) {
            dialog.getContentView().setVisibility(android.view.View.GONE);
        }
        if (dialog.getButtonBar() != null) {
            dialog.getButtonBar().setVisibility(android.view.View.VISIBLE);
        }
    }

    // Only the task this listener started installs.
    public final void handleTaskKey(DownloadTask task) {
        if (task.getKey().equals(taskKey)) {
            installApk();
        }
    }

    public final void installApk() {
        if (binding != null && binding.getDialog() != null) {
            binding.getDialog().dismiss();
        }
        BaseActivity activity = this.activity;
        File file = new File(filePath);
        if (activity == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    public final void handleTaskFail(DownloadTask task, Exception e) {
        if (task != null && task.getKey().equals(taskKey)) {
            if (binding != null && binding.getDialog() != null) {
                binding.getDialog().dismiss();
            }
            if (activity != null) {
                ExtensionsKt.showToast(activity, "\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        }
    }

    private void showProgress(DownloadTask task) {
        if (!task.getKey().equals(taskKey)) {
            return;
        }
        if (binding != null) {
            binding.setProgress(task.getPercent());
        }
        if (progressListener != null) {
            progressListener.invoke(task.getPercent());
        }
    }

    @Override public void onTaskRunning(DownloadTask task) {
        showProgress(task);
    }

    @Override public void onTaskComplete(DownloadTask task) {
        showProgress(task);
        handleTaskKey(task);
    }

    @Override public void onTaskFail(DownloadTask task, Exception e) {
        handleTaskFail(task, e);
    }

    @Override public void onWait(DownloadTask task) {}
    @Override public void onPre(DownloadTask task) {}
    @Override public void onTaskPre(DownloadTask task) {}
    @Override public void onTaskResume(DownloadTask task) {}
    @Override public void onTaskStart(DownloadTask task) {}
    @Override public void onTaskStop(DownloadTask task) {}
    @Override public void onTaskCancel(DownloadTask task) {}
    @Override public void onNoSupportBreakPoint(DownloadTask task) {}
}
