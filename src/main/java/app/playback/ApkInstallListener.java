/*
 * Downloads an update package with the Aria download library, shows its progress, and opens the
 * system package installer when the download finishes. A caller supplies a host activity, and
 * optionally a progress dialog binding and a progress callback, then calls
 * requestStoragePermission, which may ask the user first, or calls startDownload directly.
 * startDownload stores the target path and uses the url as taskKey, registers this object for Aria
 * task events and creates the task. The event callbacks filter on taskKey: showProgress forwards
 * percentages, handleTaskFail handles failures, and handleTaskKey handles completion and can reach
 * installApk. The binding, activity, taskKey and filePath fields are mutable state shared by these
 * callbacks, so they must be set before the task's events arrive.
 */
package app.playback;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.content.Context;

import androidx.core.content.FileProvider;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.FileUtil;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.callalio.common.base.BaseActivity;
import dialog.DialogHelper;
import com.callalio.common.base.BaseApplication;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.helper.FileNameHelper;
import app.loading.LoadingDialogs;
import app.text.StringsHelper;
import app.util8.PrefsHelper;
import app.ui.click.ProgressMessageDialog;

public final class ApkInstallListener implements DownloadTaskListener {
    /**
     * Dialog whose progress bar, text and layouts startDownload resets, and whose dialog is
     * dismissed on install or on failure. Every use checks it for null, so it may stay unset when
     * no progress UI is wanted.
     */
    public ProgressMessageDialog binding;
    /**
     * Host activity used for strings, toasts, dialogs and the install intent. When it is null,
     * requestStoragePermission does nothing, installApk returns before launching anything, and
     * toasts are skipped.
     */
    public BaseActivity activity;
    // Receives the download's percentage, e.g. for the update dialog's progress bar.
    public Function1<? super Integer, Unit> progressListener;

    public String status = "NONE";

    /**
     * Url of the current download. Callbacks compare each task's key against it, so events from
     * other Aria tasks are ignored. It stays empty until startDownload runs.
     */
    public String taskKey = "";

    /**
     * Absolute path of the downloaded package. startDownload sets it and installApk reads it to
     * find the file.
     */
    public String filePath = "";

    /**
     * Leaves activity null, so the public field must be assigned before the permission or install
     * steps can do anything.
     */
    public ApkInstallListener() {
        this.activity = null;
    }

    public ApkInstallListener(BaseActivity activity) {
        this.activity = activity;
    }

    // Starts the download at once when storage may be written, otherwise asks the user first.
    public static final void requestStoragePermission(ApkInstallListener listener, String url) {
        // A listener without an activity can neither show the dialog nor start the download, so
        // the call ends silently.
        BaseActivity activity = listener.activity;
        if (activity == null) {
            return;
        }
        // When the check reports write access as already granted, the dialog is skipped and the
        // download starts right away.
        if (PermissionUtils.hasPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            listener.startDownload(url);
            return;
        }
        // R.string.common_store_permission_title
        String title = activity.getString(2131820770);
        // permission message for the update download
        String message = activity.getString(2131820771);
        // The cancel action uses one shared instance. The confirm action is a new
        // StoragePermissionAction holding this listener and url, so it can act on them after the
        // user chooses.
        CancelClickListener cancelListener = CancelClickListener.INSTANCE;
        StoragePermissionAction confirmListener = new StoragePermissionAction(listener, url);
        // Building or showing the dialog may throw. The exception is reported through CrashReport
        // and swallowed, so the caller is not interrupted.
        try {
            // The binder receives, in order: the title, the message, the cancel button's label and
            // listener, the confirm button's label and listener, and a final true flag.
            MessageDialog dialog = MessageDialog.build(new DialogHelper.DefaultTwoButtonMessageBinder(title,
                    message, "\u53d6\u6d88", cancelListener, "\u786e\u5b9a", confirmListener, true));
            // If build yields null, nothing is shown and the download does not start from here.
            if (dialog != null) {
                dialog.show(activity);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Prepares a fresh target file for the url, creates the Aria task and resets the progress
     * dialog to zero. If the folder cannot be created, it dismisses the loading dialog, shows a
     * toast and returns before any task exists.
     */
    public final void startDownload(String url) {
        BaseActivity activity = this.activity;

        // The file name is the last path segment of the url, without its query part.
        String baseUrl = StringsHelper.split(url, new String[]{"?"}).get(0);
        // Example: "a/b/app.apk?v=3" splits at "?" into "a/b/app.apk". The last "/" is at index 3,
        // so the substring from index 4 gives "app.apk".
        String fileName = baseUrl.substring(StringsHelper.lastIndexOf(baseUrl, "/", 6) + 1);

        StringBuilder builder = new StringBuilder();
        // The root is the app-specific external downloads folder. getExternalFilesDir returns null
        // when shared storage is unavailable, which is why rootPath can be null here.
        File downloadRoot = BaseApplication.Companion.getInstance()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String rootPath;
        if (downloadRoot != null) {
            rootPath = downloadRoot.getAbsolutePath();
        } else {
            rootPath = null;
        }
        builder.append(rootPath);
        String separator = File.separator;
        // appendAndBuild receives the builder holding the root path, followed by a separator,
        // "apk" and a separator, and forms the folder path from them.
        String downloadDir = FileNameHelper.appendAndBuild(builder, separator, "apk", separator);

        File dir = new File(downloadDir);
        // R.string.common_create_file_failed, shown when the folder is missing and cannot be made
        if (!dir.exists() && !dir.mkdirs()) {
            // The loading dialog is dismissed on this early exit as well as after the task is
            // created, so both paths close it.
            LoadingDialogs.dismiss();
            if (activity != null) {
                activity.showToast(activity.getString(2131820688));
            }
            return;
        }

        // The downloaded file keeps the url's own name inside the apk folder.
        String localFilePath = new File(downloadDir, fileName).getAbsolutePath();
        // filePath and taskKey are set before the task is created. That way, callbacks for this
        // task already match taskKey, and installApk can find the path.
        filePath = localFilePath;
        taskKey = url;
        // Stores an empty value under LAST_UPDATE_DATE each time a new download begins.
        PrefsHelper.putString("LAST_UPDATE_DATE", "");
        // Any package left at this path by an earlier download is removed, so the new task writes
        // a fresh file.
        FileUtil.deleteFile(filePath);
        // Task events reach this listener's callbacks once it is registered.
        Aria.download(this).register();
        // The task is created through the activity, while events go to the listener registered
        // just above. setFilePath points Aria at the path computed earlier.
        Aria.download(activity).load(url).setFilePath(filePath).ignoreFilePathOccupy().resetState()
                .create();
        LoadingDialogs.dismiss();

        // Without a dialog binding the method ends here, but the download task has already been
        // created.
        ProgressMessageDialog dialog = binding;
        if (dialog == null) {
            return;
        }
        ProgressBar progressBar = dialog.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        TextView progressText = dialog.progressText;
        Context context = dialog.context;
        // The progress text is the formatted resource string with "0%" as its argument. When the
        // dialog has no context, the text is set to null.
        String text = context != null ? context.getString(2131820813, "0%") : null;
        if (progressText != null) {
            progressText.setText(text);
        }
        // When the download begins, the prompt section is hidden and the button bar is shown.
        View promptLayout = dialog.promptLayout;
        if (promptLayout != null) {
            promptLayout.setVisibility(View.GONE);
        }
        View buttonBar = dialog.buttonBar;
        if (buttonBar != null) {
            buttonBar.setVisibility(View.VISIBLE);
        }
    }

    // Compares the task's key with the stored key and, through a string-hash state machine, may start the install flow.
    public final void handleTaskKey(DownloadTask task) {
        // Each loop turn takes the hash of the current state string, mixes it with fixed constants
        // by XOR and dispatches on the result. A case either picks the next state string and loops
        // again, calls a method, enters a nested loop or returns.
        String state = "\u06d7\u06e0\u06d9\u06e2\u06e6\u06e8\u06e6\u06e8\u06d8\u06e0\u06db\u06dc\u06d8\u06d7\u06e2\u06e6\u06eb\u06d6\u06e5\u06dc\u06d9\u06da\u06e1\u06e1\u06d8\u06d9\u06df\u06ec\u06e5\u06e7\u06e1\u06d8\u06da\u06e5\u06e8\u06eb\u06d7\u06e6\u06e6\u06db\u06e8\u06d8\u06d8\u06e2\u06e1\u06ec\u06e6\u06d8\u06eb\u06e8\u06d8";
        l1:
        while (true) {
            switch (state.hashCode() ^ 0xcd ^ 0x1de ^ 0x1b2 ^ 0xB3944799) {
                case 1203028629:
                    state = "\u06e4\u06dc\u06e6\u06e6\u06d6\u06d6\u06d8\u06e5\u06e8\u06d7\u06ec\u06ec\u06db\u06dc\u06e7\u06d6\u06d8\u06db\u06df\u06e7\u06e0\u06df\u06d6\u06d8\u06da\u06dc\u06e4\u06db\u06e8\u06d8\u06d8\u06db\u06d8\u06e5\u06d8\u06e1\u06eb\u06e7\u06e2\u06e2\u06e7\u06da\u06d7\u06e2\u06d7\u06e6\u06d8\u06d8\u06e1\u06e6\u06e1\u06da\u06d6";
                    continue;
                case -1620025909:
                    return;
                case -1341321626:
                    // After installApk, the state moves to the same string that the nested case
                    // 1712693093 also assigns, so both routes rejoin at one state.
                    installApk();
                    state = "\u06ec\u06e0\u06da\u06e4\u06d8\u06e5\u06d8\u06e4\u06e5\u06eb\u06d8\u06d8\u06d6\u06d8\u06e2\u06e1\u06d6\u06e4\u06ec\u06e7\u06da\u06e4\u06e1\u06d8\u06d6\u06db\u06d8\u06d8\u06e7\u06e7\u06e5\u06df\u06e8\u06d7\u06d6\u06dc\u06d7\u06e2\u06e8\u06e6\u06d8";
                    continue;
                case 1310865182:
                    state = "\u06e0\u06df\u06df\u06e8\u06df\u06e1\u06e7\u06df\u06e8\u06d8\u06d8\u06e6\u06d8\u06d9\u06eb\u06d8\u06e8\u06eb\u06df\u06d6\u06da\u06e0\u06d8\u06db\u06df\u06d8\u06e7\u06dc\u06dc\u06ec\u06dc";
                    continue;
                case 1219559269:
                    state = "\u06db\u06da\u06d8\u06d7\u06e5\u06dc\u06d8\u06ec\u06dc\u06e4\u06e6\u06da\u06eb\u06dc\u06dc\u06e0\u06db\u06df\u06e8\u06d8\u06e0\u06dc\u06da\u06da\u06ec\u06ec\u06e1\u06e7\u06db\u06e7\u06e0\u06e2";
                    continue;
                // This case runs a nested loop with its own XOR constant. Its cases either
                // continue with a new state2, or set the outer state and leave with continue l1.
                case 637205190: {
                    String state2 = "\u06db\u06e1\u06e0\u06e2\u06dc\u06db\u06da\u06dc\u06e5\u06d8\u06e8\u06ec\u06eb\u06d6\u06d7\u06e4\u06e6\u06dc\u06e6\u06db\u06dc\u06e2\u06d9\u06e7\u06da\u06dc\u06d8\u06ec\u06db\u06e5\u06d8\u06e8\u06e6\u06eb\u06da\u06dc\u06ec\u06e2\u06dc\u06e0\u06e1\u06e5\u06e1\u06db\u06e5\u06d8\u06d8\u06e2\u06eb\u06df";
                    l2:
                    while (true) {
                        switch (state2.hashCode() ^ 0x5508B838) {
                            case -1045435985: {
                                String state3 = "\u06db\u06ec\u06e5\u06e7\u06d7\u06eb\u06e8\u06ec\u06e5\u06e6\u06e5\u06e4\u06eb\u06eb\u06df\u06ec\u06eb\u06e1\u06d8\u06e5\u06ec\u06d6\u06d8\u06ec\u06e8\u06dc\u06e1\u06e7\u06d6\u06e5\u06eb\u06e2\u06d9\u06e4\u06d9\u06eb\u06e1\u06e5\u06d8";
                                // The innermost loop holds the method's only comparison: a
                                // matching task key and a differing one lead to different next
                                // states.
                                while (true) {
                                    switch (state3.hashCode() ^ 0x981e1757) {
                                        case 1680045705:
                                            // The comparison uses String.equals, so only an exact,
                                            // case-sensitive match with taskKey takes the first
                                            // branch.
                                            state3 = task.getKey().equals(taskKey)
                                                    ? "\u06df\u06eb\u06d7\u06df\u06d6\u06df\u06d6\u06e5\u06e2\u06e7\u06d9\u06e2\u06e2\u06df\u06e6\u06e5\u06df\u06e2\u06e1\u06e6\u06d8\u06e7\u06e7\u06e1\u06d8\u06d7\u06e7\u06eb\u06e0\u06da\u06d6\u06d8\u06d9\u06d9\u06e2\u06e5\u06dc\u06ec\u06e0\u06e8\u06d8\u06d8\u06eb\u06eb\u06e7"
                                                    : "\u06d7\u06db\u06ec\u06e8\u06e6\u06df\u06e4\u06da\u06d6\u06df\u06e5\u06d9\u06d6\u06e0\u06df\u06e2\u06e7\u06db\u06dc\u06d9\u06e5\u06da\u06d7\u06e7\u06d9\u06d6\u06e8\u06d8\u06e2\u06eb\u06e4\u06df\u06e5\u06d6\u06dc\u06d8\u06eb";
                                            continue;
                                        case -193187863:
                                            state2 = "\u06d9\u06e1\u06d9\u06d6\u06e8\u06e6\u06da\u06da\u06e1\u06d8\u06e0\u06ec\u06e6\u06d6\u06e5\u06e5\u06d7\u06e8\u06e1\u06d8\u06ec\u06e4\u06dc\u06d8\u06d8\u06e6\u06dc\u06d8\u06e7\u06da\u06e5\u06d8\u06df\u06eb\u06ec\u06d7\u06e7\u06d6\u06d8\u06e8\u06e4\u06e4\u06e4\u06e4\u06e8\u06d7\u06dc\u06d9\u06d8\u06d6\u06dc\u06da\u06e6\u06d8\u06ec\u06ec\u06e8\u06d8\u06e5\u06e7\u06e1";
                                            // continue l2 restarts the middle loop with the new
                                            // state2 instead of looping again in the innermost
                                            // one.
                                            continue l2;
                                        case -1148756207:
                                            state3 = "\u06dc\u06db\u06e0\u06df\u06eb\u06e5\u06d9\u06dc\u06e8\u06d8\u06e2\u06e7\u06e6\u06d8\u06eb\u06e5\u06eb\u06d8\u06e1\u06e5\u06d8\u06e7\u06e1\u06e4\u06d6\u06d7\u06da\u06e6\u06e0\u06e1\u06ec\u06e5";
                                            continue;
                                        case -1845903887:
                                            state2 = "\u06db\u06d7\u06e1\u06d9\u06ec\u06eb\u06d9\u06ec\u06e4\u06dc\u06e4\u06e8\u06db\u06d9\u06dc\u06d7\u06df\u06d8\u06d8\u06e5\u06d7\u06db\u06d8\u06e2\u06d6\u06d8\u06ec\u06e7\u06e4\u06e4\u06e5\u06e8\u06d9\u06dc\u06e1\u06e5\u06e8";
                                            continue l2;
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case -651032118:
                                state2 = "\u06eb\u06e7\u06d6\u06e0\u06dc\u06da\u06e0\u06d8\u06e6\u06d8\u06d6\u06d7\u06e5\u06d8\u06e5\u06df\u06da\u06da\u06eb\u06e5\u06d8\u06e5\u06e6\u06d9\u06eb\u06e2\u06dc\u06d8\u06e1\u06e0\u06da\u06d6\u06d9\u06e6\u06d8\u06d7\u06e2\u06e6\u06e7\u06da";
                                continue;
                            case 1712693093:
                                state = "\u06ec\u06e0\u06da\u06e4\u06d8\u06e5\u06d8\u06e4\u06e5\u06eb\u06d8\u06d8\u06d6\u06d8\u06e2\u06e1\u06d6\u06e4\u06ec\u06e7\u06da\u06e4\u06e1\u06d8\u06d6\u06db\u06d8\u06d8\u06e7\u06e7\u06e5\u06df\u06e8\u06d7\u06d6\u06dc\u06d7\u06e2\u06e8\u06e6\u06d8";
                                // continue l1 hands control back to the outermost switch with the
                                // newly assigned state.
                                continue l1;
                            case 2113623167:
                                state = "\u06e4\u06e4\u06e0\u06e1\u06d6\u06e7\u06d8\u06ec\u06ec\u06e1\u06e8\u06e1\u06e1\u06d8\u06d8\u06e7\u06dc\u06d8\u06dc\u06e7\u06d9\u06df\u06e2\u06e7\u06d8\u06e4\u06ec\u06eb\u06da\u06ec\u06d7\u06e7\u06db\u06e4\u06d9\u06d7\u06da\u06eb\u06d6\u06d8\u06df\u06d7\u06df\u06ec\u06e0\u06e1\u06d8\u06d9\u06db\u06e2\u06df\u06e7\u06e7";
                                continue l1;
                            default:
                                continue;
                        }
                    }
                }
                default:
                    continue;
            }
        }
    }

    /**
     * Dismisses the progress dialog first, even when the install cannot go on, and then launches
     * the system installer for filePath.
     */
    public final void installApk() {
        if (binding != null && binding.getDialog() != null) {
            binding.getDialog().dismiss();
        }
        BaseActivity activity = this.activity;
        File file = new File(filePath);
        // If there is no activity or no file at filePath, the method ends here without showing any
        // error.
        if (activity == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets the installer activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must equal the package name plus ".provider", as declared for the
            // provider. getUriForFile throws IllegalArgumentException if the file lies outside the
            // provider's configured paths.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } else {
            // Older platform levels accept a plain file uri.
            uri = Uri.fromFile(file);
        }
        // The package-archive MIME type routes the intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Reacts only to failures of the current task: null tasks and other keys are ignored. For a
     * matching task, the dialog is closed, and a toast is shown when an activity is present.
     */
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

    /**
     * Forwards the task's percentage to the dialog and to progressListener, but only for the task
     * whose key equals taskKey. Either receiver may be absent.
     */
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
        // Called repeatedly while the download runs, so the dialog and callback follow each new
        // percentage.
        showProgress(task);
    }

    /**
     * These four events need no handling in this listener.
     */
    @Override public void onWait(DownloadTask task) {}
    @Override public void onTaskResume(DownloadTask task) {}
    @Override public void onTaskStart(DownloadTask task) {}
    @Override public void onTaskStop(DownloadTask task) {}

    @Override public final void onTaskPre(DownloadTask task) {
        // Consists only of moves between state strings and a return. No case calls another method
        // or touches a field of this listener.
        String state = "\u06d6\u06e2\u06d8\u06d6\u06d7\u06dc\u06e1\u06e4\u06d7\u06d6\u06d9\u06d6\u06e7\u06d9\u06d8\u06d8\u06e7\u06d8\u06e2\u06e1\u06d6\u06e8\u06ec\u06d7\u06dc\u06d8\u06db\u06e6\u06e0\u06dc\u06d9\u06db\u06ec\u06d8\u06eb\u06e8\u06e5\u06d8\u06e5\u06e1\u06e8\u06d8\u06da\u06e1\u06e7";

        while (true) {
            switch (state.hashCode() ^ 0x1e2 ^ 0xb3 ^ 0x208 ^ 0xcff186db) {
                case -645403292:
                    state = "\u06ec\u06ec\u06dc\u06d8\u06eb\u06e7\u06e4\u06eb\u06e4\u06e6\u06e7\u06da\u06db\u06e6\u06d9\u06db\u06da\u06e7\u06e7\u06df\u06e6\u06d8\u06e0\u06e7\u06d6\u06e4\u06e2\u06d8\u06e6\u06e0\u06d6\u06d8\u06e1\u06eb\u06ec\u06d9\u06e2\u06d9";
                    continue;

                case 119541884:
                    return;

                case 506514927:
                    state = "\u06ec\u06d9\u06e7\u06d7\u06e4\u06df\u06e1\u06e1\u06d8\u06e0\u06e5\u06e7\u06d8\u06e1\u06eb\u06e4\u06d6\u06d9\u06d7\u06d7\u06e7\u06db\u06d9\u06eb\u06e4\u06da\u06eb\u06e8\u06da\u06e1\u06e7\u06d8\u06dc\u06e1\u06dc\u06d8\u06d6\u06da\u06da\u06d6\u06dc\u06d8\u06e2\u06e1\u06ec\u06df\u06e7\u06e8\u06d8\u06e0\u06e7\u06db\u06e5\u06ec\u06d6\u06db\u06e7\u06d8";
                    continue;

                case 1637506467:
                    {
                        DownloadTask downloadTask = task;
                        state = "\u06eb\u06e4\u06d9\u06d8\u06e0\u06df\u06eb\u06df\u06ec\u06e5\u06e5\u06e2\u06da\u06ec\u06d7\u06db\u06d8\u06eb\u06df\u06d7\u06e8\u06d8\u06e4\u06e0\u06d9\u06d6\u06e8\u06d9\u06e6\u06e8";
                        continue;
                    }

                default:
                    continue;
            }
        }
    }

    @Override public final void onTaskComplete(DownloadTask task) {
        // showProgress runs before the loop, so the final percentage reaches the dialog and
        // callback before handleTaskKey can dismiss the dialog.
        showProgress(task);
        String state = "\u06eb\u06ec\u06d6\u06e8\u06e6\u06d9\u06df\u06d6\u06da\u06e1\u06d8\u06eb\u06ec\u06e0\u06e5\u06df\u06dc\u06d6\u06db\u06da\u06e2\u06e7\u06db\u06d7\u06df\u06d9\u06d8\u06e8\u06db\u06d6\u06e4\u06e1\u06d8\u06d9\u06eb\u06ec\u06e5\u06e7\u06e2\u06d9\u06e2\u06d6\u06dc\u06d6\u06d7\u06db\u06d9\u06d9\u06d9\u06df\u06e8\u06d8\u06e4\u06e5\u06dc\u06d8";

        while (true) {
            switch (state.hashCode() ^ 0xd1 ^ 0x35c ^ 0x2d2 ^ 0x413af7a2) {
                case -1957356771:
                    state = "\u06d9\u06d8\u06e5\u06ec\u06d6\u06e0\u06e5\u06da\u06e6\u06d8\u06eb\u06db\u06d9\u06e8\u06e6\u06db\u06d8\u06d6\u06eb\u06dc\u06dc\u06e0\u06d7\u06d9\u06dc\u06e1\u06d6\u06e0\u06d8\u06e6\u06e5\u06d8\u06d7\u06df\u06d8\u06e1\u06e8\u06da\u06db\u06e2\u06d8\u06d6\u06e1\u06eb";
                    continue;

                case 93882533:
                    return;

                case 447444511:
                    // handleTaskKey is the only call in this loop; the other cases only change the
                    // state or return.
                    handleTaskKey(task);
                    state = "\u06e4\u06db\u06df\u06d7\u06e1\u06e2\u06d8\u06e2\u06e2\u06d7\u06d8\u06e5\u06d8\u06e1\u06e6\u06d6\u06e6\u06d7\u06df\u06dc\u06eb\u06e0\u06ec\u06d8\u06e1\u06d8\u06da\u06d6\u06e5\u06e5\u06eb\u06ec";
                    continue;

                case 578172892:
                    state = "\u06e7\u06e0\u06d6\u06d8\u06eb\u06e2\u06df\u06e7\u06df\u06df\u06e2\u06d6\u06d8\u06d6\u06e1\u06dc\u06d8\u06eb\u06da\u06e4\u06df\u06db\u06d6\u06eb\u06d9\u06dc\u06d8\u06ec\u06d8\u06e7\u06da\u06e7\u06e6\u06d8\u06e8\u06d8\u06db\u06e6\u06d9\u06dc\u06d8\u06eb\u06d8\u06dc\u06d8\u06e6\u06e1\u06d8\u06df\u06e2\u06d8\u06e1\u06e0\u06d8\u06d8";
                    continue;

                default:
                    continue;
            }
        }
    }

    @Override public final void onTaskCancel(DownloadTask task) {
        // Has the same shape as onTaskPre: state moves and a return, with no call into this
        // listener.
        String state = "\u06d9\u06d6\u06d7\u06e0\u06e8\u06d8\u06e6\u06dc\u06e0\u06d8\u06e1\u06d7\u06da\u06e8\u06d6\u06ec\u06e7\u06e1\u06e2\u06d8\u06ec\u06e8\u06d8\u06e7\u06e7\u06d9\u06e6\u06d8\u06d6";

        while (true) {
            switch (state.hashCode() ^ 0xd7 ^ 0x237 ^ 0xa7 ^ 0x6e3c455d) {
                case -1582099709:
                    return;

                case 156146120:
                    {
                        DownloadTask downloadTask = task;
                        state = "\u06e2\u06e5\u06e1\u06d8\u06e6\u06df\u06e5\u06d6\u06d6\u06e6\u06e4\u06df\u06da\u06d9\u06d7\u06e4\u06eb\u06d8\u06e8\u06d8\u06da\u06d9\u06e2\u06df\u06d9\u06db\u06d8\u06e1\u06df\u06d7\u06d6\u06e6\u06d8\u06d6\u06e0\u06da\u06d6\u06d8\u06da";
                        continue;
                    }

                case 1624272803:
                    state = "\u06e7\u06e2\u06df\u06d6\u06d6\u06e6\u06db\u06dc\u06e5\u06d8\u06eb\u06e7\u06dc\u06d8\u06e7\u06df\u06e6\u06da\u06e4\u06d6\u06d8\u06d9\u06dc\u06e8\u06e7\u06df\u06e2\u06dc\u06e7\u06e0\u06e0\u06d6\u06e2\u06eb\u06d8\u06d8\u06da\u06e7\u06e0";
                    continue;

                case 1638436106:
                    state = "\u06e0\u06dc\u06d8\u06db\u06da\u06e1\u06d8\u06e7\u06dc\u06e8\u06d8\u06da\u06eb\u06e5\u06d8\u06da\u06da\u06e8\u06e2\u06d7\u06d6\u06db\u06da\u06df\u06d6\u06da\u06d6\u06e5\u06d8\u06e5\u06d8\u06d9\u06e5\u06d6\u06d8\u06dc\u06d8\u06e1\u06d9\u06e5\u06df\u06d7\u06eb\u06eb\u06db\u06e8\u06d8\u06eb\u06ec\u06df\u06e7\u06e4\u06e5\u06d8";
                    continue;

                default:
                    continue;
            }
        }
    }

    @Override public final void onTaskFail(DownloadTask task, Exception e) {
        String state = "\u06e1\u06d8\u06ec\u06d6\u06db\u06d6\u06d8\u06e2\u06e5\u06ec\u06db\u06da\u06e8\u06d7\u06d7\u06dc\u06d8\u06da\u06e0\u06dc\u06eb\u06e1\u06e5\u06d8\u06e0\u06e7\u06d6\u06d8\u06e8\u06e4\u06e2\u06e6\u06d8\u06e0\u06ec\u06e5\u06dc\u06d8\u06d9\u06e1\u06dc\u06d8";

        while (true) {
            switch (state.hashCode() ^ 0x275 ^ 0x1f5 ^ 0x4e ^ 0xd58a0d36) {
                case -1801819881:
                    return;

                case -1422057175:
                    state = "\u06df\u06e7\u06d6\u06ec\u06e8\u06da\u06dc\u06dc\u06dc\u06e4\u06e0\u06e1\u06d8\u06dc\u06d9\u06da\u06e5\u06dc\u06e5\u06d8\u06da\u06e1\u06e6\u06d8\u06e5\u06e1\u06d9\u06d9\u06d8\u06d8\u06db\u06d6\u06d6\u06d8\u06ec\u06d8\u06df\u06e2\u06e1\u06e8\u06d8\u06d9\u06e1\u06e7\u06e2\u06e8\u06e7";
                    continue;

                case -1289111809:
                    state = "\u06da\u06dc\u06e0\u06dc\u06e6\u06e7\u06d8\u06d6\u06d7\u06df\u06d7\u06da\u06d9\u06eb\u06dc\u06d6\u06d8\u06e1\u06e0\u06ec\u06e0\u06e7\u06dc\u06e4\u06d8\u06db\u06df\u06db\u06e6\u06d8\u06e6\u06d7\u06e7";
                    continue;

                case -262948750:
                    state = "\u06db\u06dc\u06d8\u06db\u06e6\u06e2\u06d6\u06e6\u06e2\u06d7\u06e0\u06db\u06d8\u06e6\u06dc\u06ec\u06d6\u06e0\u06db\u06d6\u06db\u06e4\u06d7\u06da\u06e8\u06d6\u06e0\u06d6\u06e8\u06dc";
                    continue;

                case 2077174069:
                    // Failure handling is passed to handleTaskFail, which filters by task key
                    // itself. The other cases only change the state or return.
                    handleTaskFail(task, e);
                    state = "\u06e0\u06e7\u06df\u06d9\u06e1\u06d9\u06dc\u06d9\u06e6\u06e6\u06df\u06d8\u06e6\u06db\u06dc\u06d8\u06db\u06e1\u06d8\u06d8\u06e2\u06e2\u06e2\u06e7\u06eb\u06d6\u06e7\u06dc\u06e6\u06d6\u06e5\u06d6\u06e2\u06da\u06db\u06df\u06d7";
                    continue;

                default:
                    continue;
            }
        }
    }

    @Override public final void onNoSupportBreakPoint(DownloadTask task) {
        // Made up only of state moves and a return, like onTaskCancel, so this event leaves the
        // dialog, fields and download untouched.
        String state = "\u06df\u06da\u06d8\u06d8\u06e6\u06e1\u06dc\u06e5\u06eb\u06dc\u06d8\u06df\u06e2\u06e8\u06d8\u06e4\u06eb\u06e7\u06ec\u06e4\u06d6\u06eb\u06e2\u06d6\u06d8\u06e1\u06d9\u06d8\u06d8\u06d9\u06e4\u06e2\u06d9\u06e2\u06e6\u06e0\u06e5\u06e4\u06d6\u06e6\u06e2\u06d8\u06e8\u06e2\u06e4\u06e2\u06e5\u06d8\u06df\u06e7\u06db\u06df\u06d7\u06e2\u06db\u06dc\u06d7\u06e5\u06db\u06d8";

        while (true) {
            switch (state.hashCode() ^ 0x334 ^ 0x3e4 ^ 0x1f2 ^ 0xefc8e028) {
                case -1590389527:
                    {
                        DownloadTask downloadTask = task;
                        state = "\u06d7\u06e5\u06e1\u06dc\u06df\u06e8\u06eb\u06eb\u06e8\u06d8\u06e2\u06e2\u06dc\u06d8\u06e6\u06e2\u06db\u06da\u06eb\u06e1\u06db\u06e4\u06e7\u06e2\u06dc\u06db\u06e8\u06eb\u06e5\u06d7\u06dc\u06db\u06d9\u06d6\u06e6\u06d8\u06e5\u06e1\u06e1\u06d6\u06da\u06e8\u06d8\u06dc\u06d7\u06da\u06eb\u06d7\u06e4\u06e6\u06e1";
                        continue;
                    }

                case -1370947447:
                    state = "\u06dc\u06d9\u06e6\u06d8\u06dc\u06e5\u06e0\u06eb\u06e5\u06d8\u06e4\u06e6\u06d9\u06e8\u06d9\u06d8\u06df\u06e8\u06d8\u06e8\u06d8\u06d9\u06e6\u06d9\u06e8\u06ec\u06e5\u06e6\u06e6\u06d8\u06d6\u06d8\u06e4\u06db\u06df\u06da\u06e2\u06d8\u06d8\u06df\u06e8\u06e7\u06eb\u06d7\u06d8\u06d8\u06e0\u06df\u06e7\u06e6\u06eb\u06d7\u06e4\u06e1\u06df\u06e0\u06df\u06d9";
                    continue;

                case 568693490:
                    return;

                case 2109966498:
                    state = "\u06d7\u06db\u06e2\u06d7\u06e5\u06e7\u06d8\u06ec\u06dc\u06e8\u06d8\u06e2\u06ec\u06d9\u06e6\u06dc\u06e0\u06e6\u06e7\u06e5\u06e7\u06e4\u06e2\u06eb\u06dc\u06da\u06e5\u06e8\u06d6\u06df\u06e4\u06e5\u06eb\u06eb\u06e1\u06d8\u06e0\u06e8\u06e1\u06d6\u06e6\u06d6\u06d8\u06ec\u06d6\u06d6\u06d8";
                    continue;

                default:
                    continue;
            }
        }
    }

    @Override public final void onPre(DownloadTask task) {
        // Also made up only of state moves and a return, so this early task event changes nothing
        // in this listener's state.
        String state = "\u06d9\u06e0\u06d8\u06ec\u06e6\u06d6\u06e2\u06d6\u06e5\u06d8\u06e5\u06e6\u06e4\u06e0\u06e0\u06e1\u06d8\u06df\u06df\u06eb\u06db\u06e5\u06e8\u06d8\u06e6\u06df\u06df\u06d7\u06d8\u06db\u06da\u06eb\u06dc\u06e4\u06ec\u06db\u06df\u06db\u06da\u06e5\u06ec\u06e0\u06db\u06e7\u06e0\u06e0\u06db\u06e7\u06e5\u06e7\u06d7";

        while (true) {
            switch (state.hashCode() ^ 0x14b ^ 0x12c ^ 0x55 ^ 0xa3949256) {
                case -1923579315:
                    return;

                case -1799065221:
                    state = "\u06e5\u06da\u06e8\u06d8\u06dc\u06d9\u06e1\u06d8\u06e6\u06e2\u06e5\u06e0\u06da\u06df\u06e1\u06e4\u06e6\u06d7\u06eb\u06e6\u06d9\u06da\u06ec\u06dc\u06da\u06e0\u06eb\u06dc\u06e0\u06e4\u06e4\u06e6\u06ec\u06e4\u06d6\u06d8\u06e4\u06df\u06d8\u06d8\u06d6\u06d6\u06e8\u06d8\u06e0\u06ec\u06e4\u06eb\u06e1\u06e1\u06d9\u06e1\u06d8";
                    continue;

                case 216978221:
                    state = "\u06e1\u06e6\u06e4\u06e0\u06d7\u06e5\u06d8\u06e1\u06da\u06d9\u06e7\u06da\u06e6\u06e7\u06eb\u06d8\u06d8\u06eb\u06e6\u06d8\u06eb\u06e4\u06dc\u06d8\u06e7\u06da\u06e6\u06d8\u06db\u06e1\u06e5\u06e2\u06d8\u06e8\u06e4\u06d6\u06e6\u06d8\u06e0\u06da\u06e1\u06d8";
                    continue;

                case 1401922082:
                    {
                        DownloadTask downloadTask = task;
                        state = "\u06e1\u06eb\u06e6\u06d8\u06da\u06d9\u06df\u06eb\u06e8\u06ec\u06ec\u06e5\u06d8\u06dc\u06eb\u06e4\u06df\u06d9\u06e6\u06ec\u06e1\u06e8\u06da\u06d6\u06e4\u06e5\u06d7\u06e5\u06d8\u06db\u06e4\u06e7\u06e0\u06db\u06d9\u06dc\u06d9\u06da\u06e4\u06db\u06dc\u06d9\u06df\u06d9\u06e6\u06e6\u06e1\u06d8\u06eb\u06e7\u06e1\u06d8\u06e7\u06d9\u06db\u06df\u06df\u06e8\u06d8";
                        continue;
                    }

                default:
                    continue;
            }
        }
    }
}
