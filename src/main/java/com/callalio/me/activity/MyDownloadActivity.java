/*
 * Lists the download records for the current subject in a pull-to-refresh RecyclerView and
 * downloads or opens the file behind a tapped record. loadRecords fetches page pageIndex, ten
 * records at a time, for the subjectId that initData reads from preferences; page 0 replaces the
 * list and later pages append. A tap stores the record's id and url. Once storage permission is
 * present, startDownload builds a path in the public Downloads directory and either opens an
 * existing non-empty file or creates an Aria task. MyDownloadActivity$$DownloadListenerProxy
 * handles that task's events through the shared url, filePath and recordId fields.
 */
package com.callalio.me.activity;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownloadRecordAdapter;

import api.DownloadRecordRequest;

import callback.ResponseCallback;

import app.classroom.DownloadListItemListener;
import app.classroom.PermissionDialogListener;

import net.garrobex.ApiClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.arialyy.aria.core.Aria;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.callalio.common.bean.DownloadRecordResponse;
import com.callalio.common.http.bean.ResponseBase;
import com.callalio.me.R;

import app.common.FileOpener;
import app.common.PermissionHelper;

import app.dialog.ConfirmDialogFragment;

import format.DurationFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.DialogCancelListener;

import app.main.BaseActivity;

import app.support.PrefsHelper;

import app.ui.click.j_2;

import app.text.m_2;

import app.util2.StorageUtil;
import app.util2.StringUtil;

import widget.ConfirmDialog;
import widget.LoadingDialog;
import loadmore.LoadMoreHelper;

@Route(path = "/me/MyDownloadActivity")
public final class MyDownloadActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * The same list is given to the adapter; loadRecords clears or appends to it and then updates
     * the adapter.
     */
    public final List<DownloadRecordResponse.DataBean.ListBean> records = new ArrayList<>();
    public DownloadRecordAdapter adapter = new DownloadRecordAdapter(this.records);
    public int subjectId;
    public int pageIndex;
    /**
     * Built at the end of initListeners; onRefreshFinished uses it when pageIndex is 0, so it must
     * exist by then.
     */
    public LoadMoreHelper stateView;

    /**
     * Url of the last tapped record; the proxy compares task keys with
     * DurationFormatter.encodeUrl(url).
     */
    public String url = "";

    public int clickedPosition;
    /**
     * Absolute target path, set by startDownload before a task is created and read by the proxy on
     * failure and completion.
     */
    public String filePath = "";
    /**
     * Id of the last tapped record, used by the proxy to request the download path again after a
     * 404.
     */
    public int recordId;

    /**
     * Passing the RecyclerView with attachToRoot false lets the inflated root take layout
     * parameters from it without being attached, so the adapter can place it.
     */
    public static final View createEmptyView(MyDownloadActivity activity) {
        View view = activity.getLayoutInflater()
                .inflate(R.layout.empty_view, (RecyclerView) activity.findViewById(R.id.recycler_download), false);
        ((ImageView) view.findViewById(R.id.empty_image)).setImageResource(R.drawable.collect_list_empty_icon);
        ((TextView) view.findViewById(R.id.empty_text)).setText(R.string.no_data);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_download;
    }

    @Override
    public void initViews() {
        // The first page is requested as soon as views are set up.
        loadRecords();
    }

    @Override
    public void initListeners() {
        ((SmartRefreshLayout) findViewById(R.id.download_refresh_layout)).y(new DownloadListItemListener(this, 0));
        ((RecyclerView) findViewById(R.id.recycler_download)).setLayoutManager(new LinearLayoutManager(this));
        j_2<?, ?> baseQuickAdapter = this.adapter;
        baseQuickAdapter.f = new w6.b_2() {
            @Override
            public void a(j_2<?, ?> adapter, View view, int position) {
                DownloadRecordResponse.DataBean.ListBean downloadRecord = MyDownloadActivity.this.records.get(position);
                // A record whose url is null or empty is ignored: no id or url is stored and no
                // permission check runs. For a url of "" nothing happens; for a non-empty url, act
                // 1 leads to startDownload.
                if (downloadRecord.getUrl() != null) {
                    String url = downloadRecord.getUrl();
                    if (url.length() > 0) {
                        MyDownloadActivity.this.recordId = downloadRecord.getId();
                        MyDownloadActivity activity = MyDownloadActivity.this;
                        String url1 = downloadRecord.getUrl();
                        activity.url = url1;
                        MyDownloadActivity.checkStoragePermission(MyDownloadActivity.this, 1);
                    }
                }
            }
        };
        baseQuickAdapter.g = new w6.c_2() {
            @Override
            public boolean a(j_2<?, ?> quickAdapter, View view, int position) {
                // The long-press handler stores the row position, asks for act 2 and returns true.
                MyDownloadActivity.this.clickedPosition = position;
                MyDownloadActivity.checkStoragePermission(MyDownloadActivity.this, 2);
                return true;
            }
        };
        ((RecyclerView) findViewById(R.id.recycler_download)).setAdapter(this.adapter);
        LoadMoreHelper.LoadMoreBuilder builder = new LoadMoreHelper.LoadMoreBuilder((RecyclerView) findViewById(R.id.recycler_download));
        builder.a = this.adapter;
        builder.d = R.layout.custom_loading;
        builder.a(2131099869);
        builder.c = false;
        this.stateView = builder.b();
    }

    @Override
    public void initData() {
        this.subjectId = PrefsHelper.getInt("SUBJECT_ID");
        // Registers this activity with Aria before startDownload can create any task for it.
        Aria.download(this).register();
    }

    public final void loadRecords() {
        ApiClient.INSTANCE.createService(DownloadRecordRequest.class).getDownloadRecords(this.subjectId, this.pageIndex, 10).b(new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBase responseBase) {
                DownloadRecordResponse quesResponse = (DownloadRecordResponse) responseBase;
                // The refresh indicator is finished before the body is checked, so it stops on
                // every success, including an empty or malformed one.
                MyDownloadActivity.onRefreshFinished(MyDownloadActivity.this);
                if (quesResponse != null && quesResponse.getData() != null && quesResponse.getData().getList() != null) {
                    // Only page 0 discards old rows: with 4 rows shown and 10 returned for page 0,
                    // 10 remain; for any other page, 14 would.
                    if (MyDownloadActivity.this.pageIndex == 0) {
                        MyDownloadActivity.this.records.clear();
                    }
                    MyDownloadActivity.this.records.addAll(quesResponse.getData().getList());
                    // An empty result after merging shows the view from createEmptyView instead of
                    // a plain data-set refresh.
                    if (MyDownloadActivity.this.records.isEmpty()) {
                        DownloadRecordAdapter downloadRecordAdapter = MyDownloadActivity.this.adapter;
                        downloadRecordAdapter.u(MyDownloadActivity.createEmptyView(MyDownloadActivity.this));
                    } else {
                        MyDownloadActivity.this.adapter.notifyDataSetChanged();
                    }
                } else {
                    // A null response, data or list is treated as a failure, and records is left
                    // as it was.
                    MyDownloadActivity.this.createSuccessDialog(MyDownloadActivity.this.getString(R.string.get_history_failed));
                }
            }

            @Override
            public void onError(String msg) {
                // Errors also dismiss the loading dialog and stop the refresh before the message
                // dialog appears.
                LoadingDialog.dismiss();
                MyDownloadActivity.onRefreshFinished(MyDownloadActivity.this);
                MyDownloadActivity.this.createSuccessDialog(msg);
            }
        });
    }

    public static final void onRefreshFinished(MyDownloadActivity activity) {
        ((SmartRefreshLayout) activity.findViewById(R.id.download_refresh_layout)).h();
        // stateView is only touched for the first page.
        if (activity.pageIndex == 0) {
            LoadMoreHelper loadService = activity.stateView;
            loadService.a();
        }
    }

    // act 1 starts the download, act 2 shows the download prompt
    public static final void checkStoragePermission(MyDownloadActivity activity, int act) {
        // Both read and write storage permissions must already be held; otherwise a confirm dialog
        // appears whose PermissionDialogListener receives the same act.
        if (PermissionHelper.hasPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            if (act == 1) {
                activity.startDownload();
            } else if (act == 2) {
                activity.showDownloadPrompt();
            }
        } else {
            String string = activity.getString(R.string.common_store_permission_title);
            String string2 = activity.getString(R.string.common_store_permission_message);
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(string, string2);
            dialog.onSureListener = new PermissionDialogListener(act, activity);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            dialog.show(supportFragmentManager.beginTransaction(), null);
        }
    }

    /**
     * The confirm button is wired to DownloadListItemListener with code 1 and cancel to
     * DialogCancelListener, with update called after each listener is set.
     */
    public final void showDownloadPrompt() {
        ConfirmDialog dialog = ConfirmDialog.create(this, getString(R.string.download_prompt_title), "", getString(R.string.download_prompt_message), getString(R.string.know_it));
        dialog.confirmListener = new DownloadListItemListener(this, 1);
        dialog.update();
        dialog.cancelListener = DialogCancelListener.INSTANCE;
        dialog.update();
    }

    public final void startDownload() {
        String path = (String) m_2.h0(this.url, new String[]{"?"}, false, 0, 6).get(0);
        // fileName begins one character past the index Z returns for "/" in path; a result of -1
        // makes fileName the whole path.
        String fileName = path.substring(m_2.Z(path, "/", 0, false, 6) + 1);
        StringBuilder file = new StringBuilder();
        StorageUtil.appendExternalDirectory(Environment.DIRECTORY_DOWNLOADS, file);
        String separator = File.separator;
        String downloadDir = StringUtil.concatStrings(file, separator, "", separator);
        File dir = new File(downloadDir);
        // If the directory is missing and cannot be created, the loading dialog is dismissed and
        // an error dialog is shown, and no task is created.
        if (!dir.exists() && !dir.mkdirs()) {
            LoadingDialog.dismiss();
            createInfoDialog(getString(R.string.common_garde_prompt_failed));
            return;
        }
        File downloadPath = new File(downloadDir, fileName);
        String absolutePath = new File(downloadDir, fileName).getAbsolutePath();
        // Set before the early return below, so both the open branch and the download branch use
        // the same path.
        this.filePath = absolutePath;
        Log.e("startDownload", "url = " + this.url);
        Log.e("startDownload", "file_path = " + this.filePath);
        // An already downloaded file is opened instead of being fetched again
        if (downloadPath.exists() && downloadPath.isFile() && downloadPath.length() > 0) {
            FileOpener.instance.openFile(this, this.filePath);
            return;
        }
        createMessageDialog();
        // The task is loaded under encodeUrl(url), the key every proxy callback matches against.
        Aria.download(this).load(DurationFormatter.encodeUrl(this.url)).setFilePath(this.filePath).ignoreFilePathOccupy().resetState().create();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes 1 and 2 mirror the act values of checkStoragePermission.
        if (PermissionHelper.allGranted(grantResults)) {
            if (requestCode == 1) {
                startDownload();
            } else if (requestCode == 2) {
                showDownloadPrompt();
            }
        } else {
            PermissionHelper.onDenied(this, permissions);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
