/*
 * Runs the download check screen. initData reads the launch extras into fields, builds a
 * DownloadBody and chains two requests: the user's permission for the subject, then the download
 * check. DownloadCheckConsumer receives the activity, a shared ObjectRef holding the permission
 * result and the paper title. download() either starts PayActivity for a cash payment or requests
 * the download at once. A paid result comes back to onActivityResult under request code 1001,
 * which then requests the download by order number. The static start overloads all end in the
 * eight-argument start, which writes the extras that initData reads.
 */
package com.callalio.paper.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import api.DownloadService;
import api.UserService;

import app.main.BaseActivity;

import callback.CheckDownloadMapper;
import callback.DownloadResultObserver;
import callback.PayDownloadObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.activity.PayActivity;
import com.callalio.common.bean.CheckDownloadResponse;
import com.callalio.common.bean.DownloadBody;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.UserPermissionResponse;

import consumer.DownloadCheckConsumer;

import kotlin.jvm.functions.Function0;

import handler.ResponseConsumer;

import kotlin.Unit;

import net.garrobex.ApiClient;

import paperdialog.DownloadPriceDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.Functions;

import io.reactivex.schedulers.Schedulers;

import ui.BaseDialogFragment;

import app.support.PrefsHelper;
import app.support.ToastHelper;

import widget.IconToast;

@Route(path = "/paper/DownloadCheckActivity")
public final class DownloadCheckActivity extends BaseActivity {
    /**
     * Holds the Kotlin-style start overloads, which pick default values from a bit mask.
     */
    public static final DownloadCheckActivity.Companion Companion = new DownloadCheckActivity.Companion(null);
    public int subjectId;
    public boolean containAudio;
    public boolean isFresh;
    public boolean downloadWithoutSetting;
    public Disposable disposable;
    public BaseDialogFragment priceDialog;
    /**
     * Both this value and downloadType's "BASKET" are also the fallbacks initData uses when the
     * matching extra is absent.
     */
    public String source = "0";
    public int paperAudioType = 0;
    public String downloadType = "BASKET";
    /** The order whose payment DownloadCheckTimerTask asks after, through the view model's checkStatus. */
    public String checkId = "";
    /**
     * The view model is created on first access, scoped to this activity through
     * ViewModelProviders.of(this).
     */
    public final kotlin.Lazy viewModelLazy = kotlin.LazyKt.lazy(
            () -> androidx.lifecycle.ViewModelProviders.of(this).get(app.viewmodel.ApiViewModel.class));

    /**
     * Static and given the activity explicitly; it reads subjectId, downloadType and source, so it
     * gives meaningful values only after initData has filled them.
     */
    public static final void download(DownloadCheckActivity activity, String payType, String price) {
        String userName = PrefsHelper.getString("USER_NAME");
        DownloadBody body = new DownloadBody(activity.subjectId, activity.downloadType, null, null, null,
                activity.source, null, null, null, null, null, null, 4060, null);
        // The constant comes first, so a null payType takes the direct-download branch instead of
        // throwing.
        if ("CASH".equals(payType)) {
            Integer cashPayType = 4;
            String goodsName = userName + activity.getString(2131820631);
            Intent intent = new Intent(activity, PayActivity.class);
            intent.putExtra("downloadBody", body);
            intent.putExtra("payType", cashPayType);
            intent.putExtra("price", price);
            intent.putExtra("goodsName", goodsName);
            // Request code 1001 must match the check in onActivityResult, which turns the returned
            // order number into the download request.
            activity.startActivityForResult(intent, 1001);
        } else {
            // The loading dialog is shown before the request, and DownloadResultObserver receives
            // the activity for the response.
            activity.showLoadingDialog();
            ApiClient.INSTANCE.create(DownloadService.class).download(body)
                    .subscribe(new DownloadResultObserver(activity));
        }
    }

    @Override
    public void initData() {
        showLoadingView();
        int intExtra = getIntent().getIntExtra("subject_id", -1);
        // Any value of -1 or less, such as the -1 the shorter start overloads pass, falls back to
        // the stored SUBJECT_ID; 0 and above are used as given.
        subjectId = intExtra <= -1 ? PrefsHelper.getInt("SUBJECT_ID") : intExtra;
        String typeExtra = getIntent().getStringExtra("DOWNLOAD_TYPE");
        downloadType = typeExtra == null ? "BASKET" : typeExtra;
        String sourceExtra = getIntent().getStringExtra("SOURCE");
        source = sourceExtra == null ? "0" : sourceExtra;
        containAudio = getIntent().getBooleanExtra("CONTAIN_AUDIO", false);
        paperAudioType = getIntent().getIntExtra("PAPER_AUDIO_TYPE", 0);
        isFresh = getIntent().getBooleanExtra("IS_FRESH", false);
        downloadWithoutSetting = getIntent().getBooleanExtra("DOWNLOAD_WITHOUT_SETTING", false);
        String paperTitle = getIntent().getStringExtra("PAPER_TITLE");
        // Shared between the two consumers below: the doOnNext step gets it first, and
        // DownloadCheckConsumer later receives the same reference.
        ObjectRef permissionRef = new ObjectRef<>();
        // The fresh variant sends "NONE", "NONE" where the normal one sends "NORMAL",
        // "QUES_ANSWER"; all other arguments are the same.
        DownloadBody body = isFresh
                ? new DownloadBody(subjectId, downloadType, "NORMAL", "NONE", "NONE", source, "SINGLE", null, null,
                null, null, null, 3840, null)
                : new DownloadBody(subjectId, downloadType, "NORMAL", "NORMAL", "QUES_ANSWER", source, "SINGLE", null,
                null, null, null, null, 3840, null);
        Observable<RetrofitBaseBean<UserPermissionResponse>> permissionObservable =
                ApiClient.INSTANCE.create(UserService.class).getUserPermission(subjectId);
        Observable<RetrofitBaseBean<CheckDownloadResponse>> checkObservable =
                ApiClient.INSTANCE.create(DownloadService.class).checkDownload(body);
        Scheduler io = Schedulers.io();
        // Load the user's permission first, then run the download check
        disposable = permissionObservable.subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ResponseConsumer(permissionRef)).observeOn(io)
                .flatMap(new CheckDownloadMapper(checkObservable, 0), false, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadCheckConsumer(this, permissionRef, paperTitle), new ResponseConsumer(this),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the cash payment started in download()
        if (1001 == requestCode) {
            // -1 is Activity.RESULT_OK.
            if (resultCode == -1) {
                // If the result has no data or no ORDER_NO, the request goes out with an empty
                // order number.
                String orderNo = "";
                if (data != null) {
                    String orderExtra = data.getStringExtra("ORDER_NO");
                    if (orderExtra != null) {
                        orderNo = orderExtra;
                    }
                }
                showLoadingDialog();
                ApiClient.INSTANCE.create(DownloadService.class).downloadByOrder(orderNo)
                        .subscribe(new PayDownloadObserver(this));
                // Returning here skips finish(), so the activity stays open while the paid
                // download request runs.
                return;
            } else {
                ToastHelper.show("\u652f\u4ed8\u5931\u8d25");
            }
        }
        // This check does not look at requestCode, and a failed 1001 payment also reaches it
        // before finishing.
        if (resultCode == 1000) {
            IconToast.show(this, 2131230979, getString(2131820656), 0, 0);
        }
        // The activity closes after a failed or unrelated result; a paid one closes when its
        // download request returns.
        finish();
    }

    public final void showPriceDialog(String price, String title, SpannableString content, Function0<Unit> onConfirm) {
        Fragment dialog = this.priceDialog;
        // Only a dialog that is still visible blocks a new one; a dismissed one is replaced in the
        // field below.
        if (dialog != null && dialog.isVisible()) {
            return;
        }
        DownloadPriceDialog priceDialog;
        // Passed to the dialog as its second callback; whenever the dialog invokes it, the whole
        // activity closes.
        final class FinishCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                DownloadCheckActivity.this.finish();
                return Unit.INSTANCE;
            }

            public FinishCallback() {
                super(0);
            }
        }
        // A null price is shown as "0". onConfirm is wrapped so it fits the dialog's Lambda-typed
        // parameter.
        priceDialog = new DownloadPriceDialog(price == null ? "0" : price, title, content,
                new CallbackWrapper(onConfirm), new FinishCallback());
        this.priceDialog = priceDialog;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        priceDialog.show(supportFragmentManager.beginTransaction(), null);
    }

    @Override
    public int getLayoutId() {
        return 2131492909;
    }

    @Override
    public void initView() {}

    @Override
    public void initListener() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        Disposable disposable = this.disposable;
        if (disposable != null) {
            // Disposing stops the check chain, so its consumers get no result after the activity
            // is destroyed.
            disposable.dispose();
        }
    }

    /** start under the name the English reading detail calls. */
    public static void startActivity(Context context, String downloadType, Object source, boolean containAudio) {
        start(context, downloadType, source, containAudio);
    }

    public static void start(Context context, String downloadType, Object source, boolean containAudio) {
        // Defaults: audio type 0, isFresh null (stored as false), subjectId -1 so the stored
        // subject is used, and no title.
        start(context, downloadType, source, containAudio, 0, null, -1, null);
    }

    public static void start(Context context, String downloadType, Object source, boolean containAudio,
            Integer paperAudioType, Boolean isFresh) {
        start(context, downloadType, source, containAudio, paperAudioType, isFresh, -1, null);
    }

    /** The question download as the bottom sheet's tap passes it: no fresh flag. */
    public static void start(Context context, String downloadType, Object source, boolean containAudio,
            Integer paperAudioType, int subjectId) {
        // Passing null for isFresh stores IS_FRESH as false, so initData builds the normal,
        // non-fresh body.
        start(context, downloadType, source, containAudio, paperAudioType, null, subjectId, null);
    }

    public static void start(Context context, String downloadType, Object source, boolean containAudio,
            Integer paperAudioType, Boolean isFresh, int subjectId) {
        start(context, downloadType, source, containAudio, paperAudioType, isFresh, subjectId, null);
    }

    /**
     * source is sent as text (question id, paper id, "parent/tree", ...); a negative subjectId
     * leaves the stored subject in use.
     */
    public static void start(Context context, String downloadType, Object source, boolean containAudio,
            Integer paperAudioType, Boolean isFresh, int subjectId, String paperTitle) {
        Intent intent = new Intent(context, DownloadCheckActivity.class);
        intent.putExtra("DOWNLOAD_TYPE", downloadType);
        // String.valueOf turns an Integer 42 into "42". A null source stays null, and initData
        // then uses "0".
        intent.putExtra("SOURCE", source == null ? null : String.valueOf(source));
        intent.putExtra("CONTAIN_AUDIO", containAudio);
        intent.putExtra("PAPER_AUDIO_TYPE", paperAudioType == null ? 0 : paperAudioType);
        // A null Boolean counts as false, so no unboxing exception can occur here.
        intent.putExtra("IS_FRESH", isFresh != null && isFresh);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("PAPER_TITLE", paperTitle);
        context.startActivity(intent);
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; it only gives this constructor its signature.
         */
        public Companion(DefaultConstructorMarker marker) {}

        // Default-argument bridge: bits 0x10, 0x20 and 0x40 select the default values
        public static void start$default(DownloadCheckActivity.Companion companion, Context context,
                String downloadType, String source, boolean containAudio, Integer paperAudioType, Boolean isFresh,
                Boolean downloadWithoutSetting, int mask) {
            // For example, mask 0x50 (0x40 | 0x10) gives audio type 0, keeps isFresh as passed and
            // sets withoutSetting to FALSE.
            Integer audioType = (mask & 0x10) != 0 ? Integer.valueOf(0) : paperAudioType;
            Boolean fresh = (mask & 0x20) != 0 ? null : isFresh;
            // The downloadWithoutSetting argument is not read here; only bit 0x40 decides between
            // FALSE and null.
            Boolean withoutSetting = (mask & 0x40) != 0 ? Boolean.FALSE : null;
            Intent intent = new Intent(context, DownloadCheckActivity.class);
            intent.putExtra("DOWNLOAD_TYPE", downloadType);
            intent.putExtra("SOURCE", source);
            intent.putExtra("CONTAIN_AUDIO", containAudio);
            intent.putExtra("PAPER_AUDIO_TYPE", audioType);
            intent.putExtra("IS_FRESH", fresh);
            intent.putExtra("DOWNLOAD_WITHOUT_SETTING", withoutSetting);
            context.startActivity(intent);
        }

        public static void start$default(DownloadCheckActivity.Companion companion, Context context,
                String downloadType, int source, boolean containAudio, Integer paperAudioType, Boolean isFresh,
                int mask) {
            // Only bits 0x10 and 0x20 are read here; the int source is handed on unchanged.
            companion.start(context, downloadType, source, containAudio,
                    (mask & 0x10) != 0 ? Integer.valueOf(0) : paperAudioType, (mask & 0x20) != 0 ? null : isFresh);
        }

        public final void start(Context context, String downloadType, int source, boolean containAudio,
                Integer paperAudioType, Boolean isFresh) {
            // Mask 64 is bit 0x40 alone: audio type and isFresh pass through as given, and
            // DOWNLOAD_WITHOUT_SETTING is written as FALSE.
            start$default(this, context, downloadType, String.valueOf(source), containAudio, paperAudioType,
                    isFresh, null, 64);
        }

        /**
         * start with the argument list the question list's download tap passes (app.listener.ItemClickListener):
         * paperAudioType and isFresh (non-zero for true) take their defaults, 0 and false, when bit 0x10 or 0x20 of
         * mask is set; the screen then opens as DownloadCheckActivity.start(context, downloadType, source,
         * containAudio) opens it.
         */
        public final void start(Context context, String downloadType, int source, boolean containAudio,
                Integer paperAudioType, int isFresh, int mask) {
            // For example, mask 0x20 with isFresh 1 gives false, while mask 0 with isFresh 1 gives
            // true. The int source reaches the Object overload boxed and is sent as its decimal
            // text.
            DownloadCheckActivity.start(context, downloadType, source, containAudio,
                    (mask & 0x10) != 0 ? Integer.valueOf(0) : paperAudioType, (mask & 0x20) == 0 && isFresh != 0);
        }
    }
}
