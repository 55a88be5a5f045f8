/*
 * Routes callbacks from several UI libraries to screen-specific actions. Each instance pairs an
 * integer type with a target object. Every callback method switches on type, casts target to the
 * screen class that branch expects and calls that screen's paging, permission or request logic.
 * The default branch of each switch takes every type not listed there. Type and target must
 * therefore match the branch a callback reaches, or the cast throws ClassCastException.
 * onItemChildClick ignores type and always treats target as MyDownloadActivity.
 */
package app.compat;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.callalio.common.base.BaseActivity;
import com.callalio.common.base.BaseFragment;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.dialog.UserAgreementDialog;
import com.callalio.homework.activity.OnlineTestActivity;
import com.callalio.main.activity.MessageListActivity;
import com.callalio.main.dialog.SaveBasketDialog;
import com.callalio.main.fragment.ZujuanFragment;
import com.callalio.me.activity.MyDownloadActivity;
import com.callalio.me.fragment.ExpireCardFragment;
import com.callalio.me.fragment.UnusedCardFragment;
import com.callalio.paper.activity.AiDoctorHistory;
import com.callalio.paper.activity.CameraZujuanActivity;
import com.callalio.paper.activity.ChapterSelectQuesActivity;
import com.callalio.paper.activity.DownloadSettingsActivity;
import com.callalio.paper.activity.GoodLessonActivity;
import com.callalio.paper.activity.KpointSelectQuesActivity;
import com.callalio.paper.activity.ZujuanAndScanActivity;
import com.callalio.paper.activity.paperinfozujuan.MyPaperInfoActivity;
import com.callalio.paper.bean.BreakdownTable;
import com.callalio.paper.fragment.SearchEliteFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import api.ApiClient;

import app.api.UserApi;

import app.callback.CallbackRouter;
import app.callback.LiveDataBinder;

import app.loading.LoadingDialogs;

import app.paper.repository.PaperRepository;
import app.paper.ui.RealNameAuthCallback;
import app.paper.viewmodel.PaperViewModel;

import app.playback.ArrayScanner;
import app.playback.ExtensionsKt;

import app.ui.click.MessageBinders.DefaultTwoButtonMessageBinder;

import app.ui.listener.NoopUnitAction;
import app.ui.listener.StoragePermissionRequest;

import click.PermissionCallback;

import consumer.BasketClickCallback;

import itemclick.OnItemChildClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import permissions.PermissionRequest;

import refresh.CaptchaDragListener;
import refresh.ScanCallbackSource;

public final class CallbackDispatcher implements BasketClickCallback, ScanCallbackSource, PermissionCallback, OnItemChildClickListener, CaptchaDragListener {
    /**
     * Chooses the branch in whichever callback method is called, so one instance is only
     * meaningful for the callbacks whose switch expects its type.
     */
    public final int type;
    /**
     * Kept as a plain Object and cast at call time to the class the chosen branch needs.
     */
    public final Object target;

    @Override
    public final void accept(Object value) {
        // For types 5, 10 and the default, the value is a Boolean permission result; for type 12
        // it is a Throwable from a failed operation.
        switch (type) {
            case 5:
                {
                    BaseFragment fragment = (ZujuanFragment) target;
                    Boolean granted = (Boolean) value;
                    // The Boolean is unboxed, so a null result would throw NullPointerException
                    // instead of being read as refused.
                    if (granted) {
                        // Only when a host activity is attached does the fragment ask for storage
                        // and camera permissions, with the result routed to a CallbackRouter of
                        // code 8; without a host activity nothing happens and no toast is shown.
                        BaseActivity activity = fragment.hostActivity;
                        if (activity != null) {
                            new PermissionRequest(activity)
                                    .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                                    .subscribe(new CallbackRouter(fragment, 8));
                        }
                    } else {
                        ExtensionsKt.showToast(fragment,
                                "\u5b58\u50a8\u3001\u62cd\u7167\u6743\u9650 \u672a\u5168\u90e8\u6388\u6743");
                    }
                    return;
                }
            case 10:
                {
                    CameraZujuanActivity activity = (CameraZujuanActivity) target;
                    Boolean granted = (Boolean) value;
                    if (granted) {
                        // Set on a grant and cleared on a refusal, so the flag always reflects the
                        // latest camera permission result before preview starts.
                        activity.cameraPermissionPending = true;
                        activity.startPreview();
                    } else {
                        activity.cameraPermissionPending = false;
                        ExtensionsKt.showToast(activity, "\u62cd\u7167\u6743\u9650\u672a\u6388\u6743");
                    }
                    return;
                }
            case 12:
                {
                    DownloadSettingsActivity activity = (DownloadSettingsActivity) target;
                    Throwable e = (Throwable) value;
                    // The loading dialog is closed first, since the failure ends the wait, and
                    // then the error text is shown.
                    LoadingDialogs.dismiss();
                    activity.showMessage(e.getMessage());
                    return;
                }
            default:
                {
                    ZujuanAndScanActivity activity = (ZujuanAndScanActivity) target;
                    Boolean granted = (Boolean) value;
                    // On a refusal this branch does nothing; after a grant the activity handles
                    // the permissions and then asks UserApi for the real-name status, whose reply
                    // goes to a RealNameAuthCallback for this activity.
                    if (granted) {
                        activity.onPermissionsGranted();
                        ApiClient.INSTANCE.create(UserApi.class).getRealNameAuth().subscribe(new RealNameAuthCallback(activity));
                    }
                    return;
                }
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh: most branches reset paging to page 1 and reload, while some only reload
        // or pass the event on.
        switch (type) {
            case 2:
                {
                    OnlineTestActivity activity = (OnlineTestActivity) target;
                    activity.setPageIndex(1);
                    activity.loadTestList();
                    return;
                }
            case 3:
                {
                    MessageListActivity activity = (MessageListActivity) target;
                    // The adapter is cleared before page 1 is requested, so refreshed messages
                    // replace the old list instead of being appended to it.
                    activity.getAdapter().clearData();
                    activity.setPageNo(1);
                    activity.requestMessageList();
                    return;
                }
            case 4:
                {
                    SaveBasketDialog dialog = (SaveBasketDialog) target;
                    // The dialog does not reload itself; it hands the refresh to its listener.
                    dialog.getListener().onRefresh();
                    return;
                }
            case 8:
                {
                    UnusedCardFragment fragment = (UnusedCardFragment) target;
                    // Reloads the cards without resetting a page index here.
                    fragment.loadCards();
                    return;
                }
            case 11:
                {
                    ChapterSelectQuesActivity activity = (ChapterSelectQuesActivity) target;
                    ChapterSelectQuesActivity.refreshQuestions(activity);
                    return;
                }
            default:
                {
                    GoodLessonActivity activity = (GoodLessonActivity) target;
                    activity.setPageIndex(1);
                    activity.requestProductList();
                    return;
                }
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stores the tapped position first, so opening the file, now or after permission is
        // granted, works on that item.
        MyDownloadActivity activity = (MyDownloadActivity) target;
        activity.setSelectedIndex(position);
        // Both read and write storage permission must already be held to open the file directly;
        // otherwise a two-button dialog asks for them.
        if (ArrayScanner.hasPermissions(activity,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            activity.openFile();
        } else {
            // Storage permission dialog title and message
            String title = activity.getString(2131820770);
            String message = activity.getString(2131820769);
            NoopUnitAction cancelAction = NoopUnitAction.INSTANCE;
            // Confirming starts a storage permission request for this activity, while cancelling
            // runs an action that does nothing.
            StoragePermissionRequest confirmAction = new StoragePermissionRequest(activity);
            try {
                MessageDialog dialog = MessageDialog.build(new DefaultTwoButtonMessageBinder(title, message, "\u53d6\u6d88",
                        cancelAction, "\u786e\u5b9a", confirmAction, true));
                if (dialog != null) {
                    dialog.show(activity);
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }

    @Override
    public final void onClick() {
        // Type 1 serves as the refusal action of the user agreement dialog; every other type acts
        // on the selected paper in MyPaperInfoActivity.
        switch (type) {
            case 1:
                {
                    UserAgreementDialog dialog = (UserAgreementDialog) target;
                    UserAgreementDialog.AgreementListener listener = dialog.getAgreementListener();
                    // The listener is optional, but the dialog is dismissed either way.
                    if (listener != null) {
                        listener.onRefuse();
                    }
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    MyPaperInfoActivity activity = (MyPaperInfoActivity) target;
                    int size = activity.paperInfoList.size();
                    int index = activity.selectedPosition;
                    // Range check: an index of -1 or one left past the end after the list shrank
                    // makes the click do nothing instead of throwing.
                    if (index >= 0 && index < size) {
                        Number id = activity.paperInfoList.get(index).getId();
                        if (id != null) {
                            // The paper id is converted to int for the API call, and a null id
                            // skips the request.
                            int intValue = id.intValue();
                            PaperViewModel viewModel = activity.getViewModel();
                            PaperRepository repository = viewModel.repository;
                            // With no repository, no request is made. The result arrives through
                            // boolLiveData.
                            if (repository != null) {
                                androidx.lifecycle.MutableLiveData<RetrofitBaseBean<Boolean>> liveData = viewModel.getBoolLiveData();
                                // The selectBreakdownTable request for the selected id is bound to
                                // the view model's live data, so observers of that data receive
                                // the reply.
                                LiveDataBinder.bind(liveData, repository.api.selectBreakdownTable(intValue));
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more: most branches advance the page index by one before loading, so the loader
        // reads the next page.
        switch (type) {
            case 7:
                {
                    ExpireCardFragment fragment = (ExpireCardFragment) target;
                    fragment.setPageIndex(fragment.getPageIndex() + 1);
                    fragment.loadCards();
                    return;
                }
            case 9:
                {
                    AiDoctorHistory history = (AiDoctorHistory) target;
                    int total = history.total;
                    int page = history.page;
                    // Pages hold 10 entries; load the next one only while more remain
                    if (total > page * 10) {
                        page++;
                        history.page = page;
                        history.getViewModel().loadHistory(history.page);
                    } else {
                        ((SmartRefreshLayout) history.findCachedViewById(2131297734)).finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
            case 14:
                {
                    KpointSelectQuesActivity activity = (KpointSelectQuesActivity) target;
                    // The page index is raised before loadQuestions runs, since the load reads the
                    // index to pick its page.
                    activity.setPageIndex(activity.getPageIndex() + 1);
                    activity.loadQuestions();
                    return;
                }
            default:
                {
                    SearchEliteFragment fragment = (SearchEliteFragment) target;
                    fragment.setPageIndex(fragment.getPageIndex() + 1);
                    fragment.search();
                    return;
                }
        }
    }

    /**
     * The type given here stays fixed and decides the behaviour of every later callback on this
     * instance.
     */
    public CallbackDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
