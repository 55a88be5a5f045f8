package app.playback;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.util.FileUtil;
import com.callalio.common.base.BaseActivity;
import com.callalio.common.base.BaseApplication;

import java.io.File;

import app.ui.click.ProgressMessageDialog;
import app.helper.FileNameHelper;
import app.loading.LoadingDialogs;
import app.text.StringsHelper;
import app.util8.PrefsHelper;

public final class ApkInstallListener implements DownloadTaskListener {
    public ProgressMessageDialog binding;
    public BaseActivity activity;
    public String taskKey;
    public String filePath;

    public final void startDownload(String url) {
        BaseActivity activity = this.activity;
        if (activity != null) {
            activity.showToast(activity.getString(2131820688));
        }

        // The file name is the last path segment of the url, without its query part.
        String baseUrl = (String) StringsHelper.split(url, new String[]{"?"}).get(0);
        String fileName = baseUrl.substring(StringsHelper.lastIndexOf(baseUrl, "/", 6) + 1);

        StringBuilder builder = new StringBuilder();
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
        String downloadDir = FileNameHelper.appendAndBuild(builder, separator, "Zujuan", separator);

        File dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String localFilePath = new File(downloadDir, fileName).getAbsolutePath();
        filePath = localFilePath;
        taskKey = url;
        PrefsHelper.putString("LAST_UPDATE_DATE", "");
        FileUtil.deleteFile(filePath);
        Aria.download(activity).load(url).setFilePath(filePath).ignoreFilePathOccupy().resetState()
                .create();
        LoadingDialogs.dismiss();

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
        String text = context != null ? context.getString(2131820813, "0%") : null;
        if (progressText != null) {
            progressText.setText(text);
        }
        View promptLayout = dialog.promptLayout;
        if (promptLayout != null) {
            promptLayout.setVisibility(View.GONE);
        }
        View buttonBar = dialog.buttonBar;
        if (buttonBar != null) {
            buttonBar.setVisibility(View.VISIBLE);
        }
    }
}
