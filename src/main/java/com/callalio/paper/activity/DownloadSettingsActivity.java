/*
 * Runs a download-settings screen: each option lives in a field and is shown by giving the chosen
 * text view one of two drawables. The confirm button, once storage permissions are held, calls
 * createDownloadTask, which loads the user's permission and then the server's download check and
 * passes the results to DownloadSettingsAction. A confirmed price goes through submitDownload,
 * either to PayActivity under request 1001, whose order number later fetches the download, or
 * straight to the download call answered by DownloadSettingsCallback. startDownload turns the
 * returned address into localPath and encodedUrl, which the Aria listener proxy matches when the
 * task ends.
 */
package com.callalio.paper.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.arialyy.aria.core.Aria;
import com.callalio.common.activity.PayActivity;
import com.callalio.common.bean.CheckDownloadResponse;
import com.callalio.common.bean.CouponBean;
import com.callalio.common.bean.CouponResponseBean;
import com.callalio.common.bean.DownloadBody;
import com.callalio.common.bean.UserPermissionResponse;
import com.callalio.common.http.bean.ResponseBase;
import com.callalio.paper.R;

import api.DownloadApi;
import api.PermissionApi;
import app.main.BaseActivity;
import app.paper.callback.DownloadPermissionListener;
import callback.DownloadSettingsAction;
import app.paper.callback.DownloadSettingsCallback;
import app.paper.callback.DownloadSettingsClickListener;
import callback.FlatMapToObservable;
import callback.OrderDownloadCallback;
import confirm.ConfirmDialog;
import coupon.CouponViewModel;
import dialog.BaseDialogFragment;
import app.common.PermissionHelper;
import helper.ViewExtensions;
import http.ResponseCallback;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import lifecycle.ViewModelLookup;
import loading.LoadingDialog;
import mode.Mp3NamingMode;
import net.garrobex.ApiClient;
import outline.DirectoryOutline;
import outline.StringOutline;
import params.DownloadParams;
import pay.PayDialog;
import app.chart.pie.CustomToast;
import user.UserViewModel;
import util.PreferenceUtil;
import util.ToastUtil;
import web.UrlEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.lifecycle.ViewModelProviders;
import app.common.FileOpener;
import app.loading.LoadingDialogs;
import app.option.BasketMode;
import app.option.ExportPart;
import app.option.FileType;
import app.option.Flag;
import app.option.FormulaType;
import app.option.PaperSize;
import app.option.SaveMode;
import app.option.SaveOption;
import app.option.UserRole;
import app.api.UserApi;
import app.callback.CallbackDispatcher2;
import app.dialog2.ClassFilterDialog;
import app.dialog2.DownloadConfirmDialog;
import app.network2.BaseApiCallback;
import app.viewmodel.ApiViewModel;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.UserInfoResponse;
import kotlin.jvm.functions.Function3;

public final class DownloadSettingsActivity extends BaseActivity {
    public static final int INIT_MARKER;
    /**
     * Read in initData from the subject_id extra, falling back to the stored SUBJECT_ID
     * preference; both permission lookups and every DownloadBody carry it.
     */
    public int subjectId;
    /**
     * Taken from the CONTAIN_AUDIO extra; when true, initListeners shows the audio naming row and
     * presets a naming mode.
     */
    public boolean containAudio;
    public String paperTitle;
    /**
     * Taken from the IS_FRESH extra; when true, initListeners hides the free, format and resource
     * rows and forces mode, format and resource type to 1.
     */
    public boolean isFresh;
    /**
     * Kept so showPayDialog does not open a second dialog while this one is visible.
     */
    public BaseDialogFragment payDialog;
    /**
     * Set by initViews from the permission reply: id 1 or 7 loads coupons, and the confirm dialog
     * receives the whole object.
     */
    public UserPermissionResponse permissionData;
    /**
     * Registered in initData with DownloadSettingsAction code 0; openCouponPicker launches it, and
     * couponResult points to the same object.
     */
    public ActivityResultLauncher<Intent> launcher;
    public CouponResponseBean couponResponse;
    /**
     * Its id goes into every DownloadBody, or null when no coupon is chosen; updateCouponView sets
     * it.
     */
    public CouponBean selectedCoupon;
    /**
     * The defaults of source and downloadType are replaced in initData by the SOURCE and
     * DOWNLOAD_TYPE extras whenever those are present.
     */
    public String source = "0";
    /**
     * A value of 2 makes initListeners pick Mp3NamingMode.ORIGINAL for a paper with audio; any
     * other value picks PACKAGE.
     */
    public int paperAudioType = 0;
    public String downloadType = "BASKET";
    /**
     * Ranges from 1 to 3; mode 3 hides the quantity row and forces fileFormat to 1 (see
     * setDownloadMode).
     */
    public int downloadMode = 1;
    /**
     * 2 is PDF and 1 is Word, as setFileType maps them; getPaperType returns this value unchanged.
     */
    public int fileFormat = 2;
    /**
     * 2 marks tv_only_paper and 1 marks tv_only_analysis; the isFresh path forces 1.
     */
    public int resourceType = 2;
    /**
     * Stays NONE unless the paper has audio or the user picks a mode; NONE makes getListenAudio
     * false.
     */
    public Mp3NamingMode mp3NamingMode = Mp3NamingMode.NONE;
    /**
     * Either 1 or 2; submitDownload sends the analysis flag "0" for 2 and "-1" for anything else.
     */
    public int analysisLayout = 1;
    /**
     * Values 1 to 4 each mark one of four views, the first of which is tv_version_new.
     */
    public int answerType = 1;
    /**
     * 2 marks tv_version_unique_new, 1 marks tv_version_unique_old and 3 marks tv_version_old.
     */
    public int versionType = 2;
    /**
     * localPath and encodedUrl are written by startDownload before the Aria task is created; the
     * listener proxy and onDownloadFinished read them to match the task and open the file.
     */
    public String localPath = "";
    /**
     * Read from the USER_NAME preference; it starts the goods name sent to PayActivity.
     */
    public String userName = "";
    public String encodedUrl = "";
    /**
     * Both view models are created on the first getValue, from this activity's view-model scope.
     */
    public final Lazy userViewModel;
    public final Lazy couponViewModel;
    /** The user's points and stored value, which the download check weighs against the price. */
    public String userScore = "";
    public String balance = "";
    /** The points that pay part of the price, and the money they make (100 points a yuan). */
    public int deductScore;
    public float deductMoney;
    /** The questions the check counted. */
    public final ArrayList<String> quesIdList = new ArrayList<>();
    public ClassFilterDialog noPermissionDialog;
    /** The body of the download last asked for, whose reply DownloadSettingsCallback saves the settings of. */
    public DownloadBody downloadBody;
    /** The init marker under the names app.paper.ui's option listeners read it by. */
    public static final int staticInit = 0;
    public static final int DEFAULT_VALUE = 0;
    /**
     * The options that app.paper.ui's option listeners set (audio naming and file format are this
     * screen's own mp3NamingMode and fileFormat), and the settings that DownloadSettingsCallback
     * saves once a download is asked for.
     */
    public PaperSize paperSize = PaperSize.A4;
    public FormulaType formulaType = FormulaType.MATHTYPE;
    public SaveOption saveOption = SaveOption.NONE;
    public BasketMode basketMode = BasketMode.NONE;
    public Flag flag = Flag.NO;
    public UserRole userRole = UserRole.NORMAL;
    public ExportPart exportPart = ExportPart.NONE;
    public final Map<String, Object> settingsMap = new LinkedHashMap<>();
    /** The positions checked in a settings list (DownloadSettingsSelectionListener). */
    public final ArrayList<Integer> selectedPositions = new ArrayList<>();
    /** The coupon picker's launcher, as DownloadSettingsOptionListener calls it. */
    public ActivityResultLauncher<Intent> couponResult;

    static {
        INIT_MARKER = 0;
    }

    /** INIT_MARKER under the name DispatchingListener's mapping function reads it by. */
    public static final int DEFAULT_COUNT = INIT_MARKER;

    public static final void submitDownload(DownloadSettingsActivity activity, String payType, String price) {
        // analysisLayout 2 sends "0"; 1 or any other value sends "-1".
        String analysisFlag = activity.analysisLayout == 2 ? "0" : "-1";
        CouponBean coupon;
        Editable text;
        DownloadBody body;
        // The coupon id is null when no coupon is selected. The title is null when the title field
        // is empty or only whitespace; otherwise it is the field's text as it stands.
        body = new DownloadBody(activity.subjectId, activity.downloadType,
                DownloadParams.toDownloadMode(activity.downloadMode), DownloadParams.toFileFormat(activity.fileFormat),
                DownloadParams.toResourceType(activity.resourceType), activity.source.toString(),
                activity.mp3NamingMode.value,
                (coupon = activity.selectedCoupon) == null ? null : Integer.valueOf(coupon.getId()),
                DownloadParams.toVersionType(activity.versionType), DownloadParams.toAnswerType(activity.answerType),
                analysisFlag,
                (text = ((AppCompatEditText) activity.findViewById(R.id.et_paper_title)).getText()) == null
                        || StringsKt.isBlank(text)
                        ? null : String.valueOf(((AppCompatEditText) activity.findViewById(R.id.et_paper_title)).getText()));
        // The body returned by withUserScore replaces the one just built, so the points chosen in
        // startPay (deductScore) travel with the request.
        body = body.withUserScore(activity.deductScore);
        activity.downloadBody = body;
        // Only payType "CASH" goes to the cashier. Every other pay type shows the message dialog
        // and enqueues DownloadApi.download, whose reply DownloadSettingsCallback handles.
        if (Intrinsics.areEqual(payType, "CASH")) {
            Integer payTypeCode = 4;
            // The goods name is userName followed by a string from the app's resources.
            String goodsName = Intrinsics.stringPlus(activity.userName, activity.getString(2131820631));
            Intent intent = new Intent(activity, PayActivity.class);
            intent.putExtra("downloadBody", body);
            intent.putExtra("payType", payTypeCode);
            intent.putExtra("price", price);
            intent.putExtra("goodsName", goodsName);
            // Request code 1001 is the one onActivityResult treats as a finished cash payment,
            // carrying the body, pay type 4 and the price.
            activity.startActivityForResult(intent, 1001);
        } else {
            activity.createMessageDialog();
            ApiClient.INSTANCE.createService(DownloadApi.class).download(body)
                    .enqueue(new DownloadSettingsCallback(activity));
        }
    }

    /** The reply of a download request carries the file's address, which is then downloaded. */
    public static final void handleDownloadData(DownloadSettingsActivity activity, String url) {
        startDownload(activity, url);
    }

    /** A check that leaves no free download goes on to the priced check and its payment. */
    public static final void showPayDialog(DownloadSettingsActivity activity) {
        activity.createDownloadTask();
    }

    /**
     * Derives a file name from the address, makes sure the download directory exists, and starts
     * an Aria task that writes there.
     */
    public static final void startDownload(DownloadSettingsActivity activity, String url) {
        // Drops the query part: for "a/b/c.docx?sig=1" the path becomes "a/b/c.docx"; an address
        // without "?" is kept whole.
        String path = StringsKt.split(url, new String[]{"?"}, false, 0).get(0);
        // Takes everything after the last slash, so the example gives "c.docx"; with no slash,
        // lastIndexOf gives -1 and the whole path becomes the name.
        String fileName = path.substring(StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false) + 1);
        StringBuilder builder = new StringBuilder();
        DirectoryOutline.appendDirectory(Environment.DIRECTORY_DOWNLOADS, builder);
        String separator = File.separator;
        String downloadDir = StringOutline.appendAndBuild(builder, separator, "", separator);
        File file = new File(downloadDir);
        // The directory is created when missing. If that fails, the loading dialog closes, a
        // message shows and no task starts, leaving localPath and encodedUrl as they were.
        if (!file.exists() && !file.mkdirs()) {
            LoadingDialog.dismiss();
            activity.showMessage(activity.getString(2131820625));
        } else {
            activity.localPath = new File(downloadDir, fileName).getAbsolutePath();
            Log.e("startDownload", Intrinsics.stringPlus("url = ", url));
            Log.e("startDownload", Intrinsics.stringPlus("file_path = ", activity.localPath));
            // Set before the task is created, because the listener proxy ignores any task whose
            // key differs from it; the encoded address is also what Aria loads, so the two agree.
            activity.encodedUrl = UrlEncoder.encodeUrl(url);
            Aria.download(activity).load(activity.encodedUrl).setFilePath(activity.localPath).ignoreFilePathOccupy()
                    .resetState().create();
        }
    }

    /** Goes on with the download once storage may be written, as StoragePermissionAction names it. */
    public final void startDownload() {
        createDownloadTask();
    }

    /** The user's group in the subject, under the name the download check reads it by. */
    public final UserPermissionResponse getUserPermission() {
        // Null until initViews gets a reply, and null again if a reply carries no data.
        return permissionData;
    }

    /**
     * The confirmation of a checked download: the count of questions, the price and its unit, the
     * tip of how it is paid, the points that may pay part of it and the free downloads left; confirming
     * closes it and runs the action with the pay channel and the points used.
     */
    public final void showDownloadDialog(String count, String originalPrice, String unit, SpannableString tip, String payMode,
            String payMoney, String count2, String surplus, Function3<? super String, ? super Integer, ? super String, Unit> action) {
        // A one-slot array lets the confirm callback reach the dialog it was handed to, so the
        // callback can dismiss that dialog before it runs the action.
        DownloadConfirmDialog[] dialog = new DownloadConfirmDialog[1];
        dialog[0] = new DownloadConfirmDialog(new SpannableString(getString(R.string.download_confirm_title) + count), originalPrice, tip,
                payMode, deductScore, String.valueOf(deductMoney), permissionData, unit, count2, surplus, (channel, score, remark) -> {
                    dialog[0].dismiss();
                    // The callback's third argument is not passed on; the action gets the channel,
                    // the points and the payMoney given to this method.
                    return action.invoke(channel, score, payMoney);
                });
        dialog[0].show(this);
    }

    /** Pays as confirmed: in cash through the cashier when asked to, else as the server's pay mode says. */
    public final void startPay(String payMode, int scoreAmount, String price, boolean cash) {
        // Must be stored before submitDownload runs, because submitDownload reads deductScore
        // through withUserScore.
        deductScore = scoreAmount;
        // When cash is true, "CASH" is always sent; price is used only on that path, where it
        // reaches PayActivity.
        submitDownload(this, cash ? "CASH" : payMode, price);
    }

    /** The file that DownloadManager downloaded again has arrived: it opens. */
    public final void onDownloadFinished() {
        // Ends the same way as the listener proxy's completion handler: both loading dialogs close
        // and localPath opens.
        LoadingDialogs.dismiss();
        dismissLoadingDialog();
        FileOpener.INSTANCE.openFile(this, localPath);
    }

    /** Goes on with a confirmed download that costs no cash, in the server's pay mode, with the points chosen. */
    public static final void handlePayChannel(DownloadSettingsActivity activity, String payMode, int scoreAmount, String payChannel) {
        // No price is passed because cash is false. submitDownload therefore takes the
        // server-request path, unless payMode is itself "CASH", in which case PayActivity gets a
        // null price.
        activity.startPay(payMode, scoreAmount, null, false);
    }

    /** The user's points and stored value (userScore, balance), which the download check weighs against the price. */
    @Override
    public void initView() {
        ApiClient.INSTANCE.createService(UserApi.class).getUserInfo().subscribe(new BaseApiCallback() {
            @Override
            public void onSuccess(Object body) {
                UserInfoResponse info = (UserInfoResponse) ((RetrofitBaseBean<?>) body).getData();
                // Without a data object or assets, userScore and balance keep their earlier
                // values.
                if (info != null && info.getAssets() != null) {
                    userScore = info.getAssets().getScore();
                    balance = info.getAssets().getStore();
                }
            }

            // Messages passed to showToast are dropped on this screen.
            @Override
            public void showToast(String message) {
            }
        });
    }

    @Override
    public void initViews() {
        // Loads the user's group in subjectId and decides whether coupons apply. Only permission
        // id 1 or 7 fetches coupons of type "3"; every other id, and a missing reply, hides
        // llCoupon. For example, id 7 fails the first test, passes the second and reaches
        // fetchCoupon, while id 3 hides the row.
        ApiClient.INSTANCE.createService(PermissionApi.class).getUserPermission(subjectId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBase responseBase) {
                UserPermissionResponse response = (UserPermissionResponse) responseBase;
                // Stored even when null, so getUserPermission and the confirm dialog always see
                // the latest reply.
                DownloadSettingsActivity.this.permissionData = response == null ? null : response.getData();
                UserPermissionResponse data = DownloadSettingsActivity.this.permissionData;
                if (data == null || data.getId() != 1) {
                    UserPermissionResponse data2 = DownloadSettingsActivity.this.permissionData;
                    if (data2 == null || data2.getId() != 7) {
                        ((LinearLayout) DownloadSettingsActivity.this.findViewById(R.id.llCoupon)).setVisibility(View.GONE);
                        return;
                    }
                }
                ((CouponViewModel) DownloadSettingsActivity.this.couponViewModel.getValue())
                        .fetchCoupon(MapsKt.mapOf(new Pair<>("type", String.valueOf(3))));
            }

            @Override
            public void onFailure(String message) {
                // A failed lookup leaves permissionData and the coupon row as they were.
                DownloadSettingsActivity.this.createSuccessDialog("");
            }
        });
    }

    @Override
    public void initData() {
        // Registering with Aria is what lets DownloadSettingsActivity$$DownloadListenerProxy
        // receive this activity's task events.
        Aria.download(this).register();
        // Each extra has a fallback: the stored SUBJECT_ID, "BASKET", "0", false, null or 0.
        subjectId = getIntent().getIntExtra("subject_id", PreferenceUtil.getInt("SUBJECT_ID"));
        String downloadTypeExtra = getIntent().getStringExtra("DOWNLOAD_TYPE");
        downloadType = downloadTypeExtra == null ? "BASKET" : downloadTypeExtra;
        String sourceExtra = getIntent().getStringExtra("SOURCE");
        source = sourceExtra == null ? "0" : sourceExtra;
        containAudio = getIntent().getBooleanExtra("CONTAIN_AUDIO", false);
        paperTitle = getIntent().getStringExtra("PAPER_TITLE");
        paperAudioType = getIntent().getIntExtra("PAPER_AUDIO_TYPE", 0);
        isFresh = getIntent().getBooleanExtra("IS_FRESH", false);
        userName = PreferenceUtil.getString("USER_NAME");
        // AndroidX requires this registration before the activity is started; results arrive at
        // DownloadSettingsAction with code 0.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new DownloadSettingsAction(this, 0));
        // couponResult is the same launcher, so a coupon pick from any caller also comes back to
        // code 0.
        couponResult = launcher;
        ((CouponViewModel) couponViewModel.getValue()).couponData.observe(this, new DownloadSettingsAction(this, 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the cash payment that submitDownload starts. On RESULT_OK (-1), the
        // order number is read, falling back to an empty one when none came back.
        // DownloadApi.downloadByOrder is then asked for the file, and OrderDownloadCallback
        // handles the reply.
        if (1001 == requestCode) {
            if (resultCode == -1) {
                String orderNo = "";
                if (data != null) {
                    String orderNoExtra = data.getStringExtra("ORDER_NO");
                    if (orderNoExtra != null) {
                        orderNo = orderNoExtra;
                    }
                }
                createMessageDialog();
                ApiClient.INSTANCE.createService(DownloadApi.class).downloadByOrder(orderNo)
                        .enqueue(new OrderDownloadCallback(this));
            } else {
                ToastUtil.show("");
            }
        }
        // Checked for any request code, including 1001, so result code 1000 shows the custom toast
        // whichever screen returned it.
        if (resultCode == 1000) {
            CustomToast.show(this, 2131230979, getString(2131820656), 0, 0);
        }
    }

    // Loads the user's permission, then checks on the server whether the download is allowed.
    @SuppressLint("CheckResult")
    public final void createDownloadTask() {
        createMessageDialog();
        CouponBean coupon;
        // The check body uses the options as they are at this moment: the coupon id if one is
        // chosen, and no version, answer, analysis flag or title, which only submitDownload fills
        // in.
        DownloadBody body = new DownloadBody(subjectId, downloadType, DownloadParams.toDownloadMode(downloadMode),
                DownloadParams.toFileFormat(fileFormat), DownloadParams.toResourceType(resourceType), source.toString(),
                mp3NamingMode.value, (coupon = this.selectedCoupon) == null ? null : Integer.valueOf(coupon.getId()),
                null, null, null, null, 3840, null);
        Observable<UserPermissionResponse> permissionObservable = ApiClient.INSTANCE.createService(PermissionApi.class)
                .getUserPermissionRx(subjectId);
        // The check is reached only through flatMap, whose function runs only for an emitted
        // permission reply; a failed permission call therefore goes to code 4 without ever mapping
        // to the check.
        Observable<RetrofitBaseBean<CheckDownloadResponse>> checkObservable = ApiClient.INSTANCE.createService(DownloadApi.class)
                .checkDownload(body);
        Scheduler io = Schedulers.io();
        // The chain switches threads: the permission call runs on io, code 2 sees the reply on the
        // main thread before the check, flatMap runs on io again, and codes 3 and 4 receive the
        // check result or any error on the main thread. Integer.MAX_VALUE is flatMap's concurrency
        // limit.
        permissionObservable.subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new DownloadSettingsAction(this, 2)).observeOn(io)
                .flatMap(new FlatMapToObservable(checkObservable, 1), false, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadSettingsAction(this, 3), new DownloadSettingsAction(this, 4),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Returns at once while an earlier pay dialog is visible, so repeated calls do not stack
     * dialogs; a null price shows as "0". The new dialog replaces payDialog, so the next call
     * checks it.
     */
    public final void showPayDialog(String price, String title, SpannableString content, Function0<Unit> onConfirm) {
        Fragment dialog = this.payDialog;
        if (dialog != null && dialog.isVisible()) {
            return;
        }
        PayDialog newDialog;
        newDialog = new PayDialog(price == null ? "0" : price, title, content, onConfirm, null, 16);
        this.payDialog = newDialog;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        newDialog.show(supportFragmentManager.beginTransaction(), null);
    }

    /**
     * The lookups run only on the first getValue, which initData (the coupon observer) and
     * initViews (the coupon fetch) trigger for couponViewModel.
     */
    public DownloadSettingsActivity() {
        final class UserViewModelInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return ViewModelLookup.of(DownloadSettingsActivity.this).get(UserViewModel.class);
            }

            public UserViewModelInitializer() {
                super(0);
            }
        }
        userViewModel = LazyKt.lazy(new UserViewModelInitializer());
        final class CouponViewModelInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return ViewModelLookup.of(DownloadSettingsActivity.this).get(CouponViewModel.class);
            }

            public CouponViewModelInitializer() {
                super(0);
            }
        }
        couponViewModel = LazyKt.lazy(new CouponViewModelInitializer());
    }

    @Override
    public int getLayoutId() {
        return 2131492910;
    }

    /** Opens the coupon picker with the coupons loaded and the one chosen so far. */
    public final void openCouponPicker() {
        // The pick returns through launcher to DownloadSettingsAction with code 0.
        Intent intent = new Intent(this, CouponSelectActivity.class);
        intent.putExtra("coupon_response", couponResponse);
        intent.putExtra("selected_coupon", selectedCoupon);
        launcher.launch(intent);
    }

    /**
     * Wires the screen: twenty-one option views each get a DownloadSettingsClickListener with its
     * own code from 0 to 20, and the code chooses what the click does. The title field, audio row,
     * confirm button and isFresh layout are then set up.
     */
    @Override
    public void initListeners() {
        ((ConstraintLayout) findViewById(R.id.cl_fast_mode)).setOnClickListener(new DownloadSettingsClickListener(this, 0));
        ((ConstraintLayout) findViewById(R.id.cl_original_mode)).setOnClickListener(new DownloadSettingsClickListener(this, 11));
        ((ConstraintLayout) findViewById(R.id.cl_library_mode)).setOnClickListener(new DownloadSettingsClickListener(this, 13));
        ((TextView) findViewById(R.id.tv_pdf)).setOnClickListener(new DownloadSettingsClickListener(this, 14));
        ((TextView) findViewById(R.id.tv_word)).setOnClickListener(new DownloadSettingsClickListener(this, 15));
        ((TextView) findViewById(R.id.tv_only_paper)).setOnClickListener(new DownloadSettingsClickListener(this, 16));
        ((TextView) findViewById(R.id.tv_only_analysis)).setOnClickListener(new DownloadSettingsClickListener(this, 17));
        ((TextView) findViewById(R.id.tv_paper_and_analysis)).setOnClickListener(new DownloadSettingsClickListener(this, 18));
        ((TextView) findViewById(R.id.tvOnly)).setOnClickListener(new DownloadSettingsClickListener(this, 19));
        ((FrameLayout) findViewById(R.id.flCoupon)).setOnClickListener(new DownloadSettingsClickListener(this, 20));
        ((TextView) findViewById(R.id.tv_version_new)).setOnClickListener(new DownloadSettingsClickListener(this, 1));
        ((TextView) findViewById(R.id.tv_answer_only)).setOnClickListener(new DownloadSettingsClickListener(this, 2));
        ((TextView) findViewById(R.id.tv_analysis_only)).setOnClickListener(new DownloadSettingsClickListener(this, 3));
        ((TextView) findViewById(R.id.tv_answer_analysis)).setOnClickListener(new DownloadSettingsClickListener(this, 4));
        ((TextView) findViewById(R.id.tv_version_unique_new)).setOnClickListener(new DownloadSettingsClickListener(this, 5));
        ((TextView) findViewById(R.id.tv_version_unique_old)).setOnClickListener(new DownloadSettingsClickListener(this, 6));
        ((TextView) findViewById(R.id.tv_version_old)).setOnClickListener(new DownloadSettingsClickListener(this, 7));
        // The title field and the space below it show only for a non-blank paperTitle, which also
        // prefills the field; submitDownload reads the field back and sends null when it is blank.
        EditText etPaperTitle = (AppCompatEditText) findViewById(R.id.et_paper_title);
        String paperTitle1 = paperTitle;
        etPaperTitle.setVisibility(paperTitle1 != null && !StringsKt.isBlank(paperTitle1) ? View.VISIBLE : View.GONE);
        View spaceBottom = findViewById(R.id.space_bottom);
        String paperTitle2 = paperTitle;
        spaceBottom.setVisibility(paperTitle2 != null && !StringsKt.isBlank(paperTitle2) ? View.VISIBLE : View.GONE);
        String paperTitle3 = paperTitle;
        if (paperTitle3 != null && !StringsKt.isBlank(paperTitle3)) {
            ((AppCompatEditText) findViewById(R.id.et_paper_title)).setText(paperTitle);
        }
        // With audio, the naming row shows and a mode is preset: paperAudioType 2 gives ORIGINAL
        // and anything else gives PACKAGE, and setContentType marks tv_mp3_mode for either.
        // Without audio, the row hides and mp3NamingMode keeps its current value.
        if (containAudio) {
            ((LinearLayout) findViewById(R.id.ll_mp3_naming_mode)).setVisibility(View.VISIBLE);
            Mp3NamingMode namingMode;
            if (paperAudioType == 2) {
                ((TextView) findViewById(R.id.tv_mp3_mode)).setText(getString(R.string.mp3_original_name));
                namingMode = Mp3NamingMode.ORIGINAL;
            } else {
                ((TextView) findViewById(R.id.tv_mp3_mode)).setText(getString(R.string.mp3_update_name));
                namingMode = Mp3NamingMode.PACKAGE;
            }
            setContentType(namingMode);
        } else {
            ((LinearLayout) findViewById(R.id.ll_mp3_naming_mode)).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_mp3_mode)).setOnClickListener(new DownloadSettingsClickListener(this, 8));
        ((TextView) findViewById(R.id.tv_single_side_mp3_size)).setOnClickListener(new DownloadSettingsClickListener(this, 9));
        ((TextView) findViewById(R.id.tv_no_mp3)).setOnClickListener(new DownloadSettingsClickListener(this, 10));
        Button btnSureDownload = (Button) findViewById(R.id.btn_sure_download);
        // The confirm click needs both storage permissions. With them it goes straight to
        // createDownloadTask; without them a ConfirmDialog appears, and confirming it goes to
        // DownloadPermissionListener.
        final class SureDownloadClick extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                DownloadSettingsActivity activity = DownloadSettingsActivity.this;
                int marker = DownloadSettingsActivity.INIT_MARKER;
                if (PermissionHelper.hasPermissions(activity,
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    activity.createDownloadTask();
                } else {
                    String title = activity.getString(R.string.common_store_permission_title);
                    String message = activity.getString(R.string.common_store_permission_message);
                    ConfirmDialog instance = ConfirmDialog.newInstance(title, message);
                    instance.onSureListener = new DownloadPermissionListener(activity);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    instance.show(supportFragmentManager.beginTransaction(), null);
                }
                return Unit.INSTANCE;
            }

            public SureDownloadClick() {
                super(1);
            }
        }
        ViewExtensions.debounceClicks(btnSureDownload, new SureDownloadClick());
        ((TextView) findViewById(R.id.tv_content_coupon)).setOnClickListener(new DownloadSettingsClickListener(this, 12));
        // A fresh paper hides the free section and the format and resource rows and shows quantity
        // and download type. It also forces download mode, file format and resource type to 1, so
        // Word is sent.
        if (isFresh) {
            ((LinearLayout) findViewById(R.id.fl_for_free)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.ll_quantity)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_download_type)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.ll_file_format)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.ll_resource_type)).setVisibility(View.GONE);
            setDownloadMode(1);
            setFileFormat(1);
            setResourceType(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After a grant, only request code 1 continues to createDownloadTask; a refusal asks for
        // the same permissions again through PermissionHelper.
        if (PermissionHelper.isGranted(grantResults)) {
            if (requestCode == 1) {
                createDownloadTask();
            }
        } else {
            PermissionHelper.requestPermissions(this, permissions);
        }
    }

    /**
     * Stores the pick, which the next DownloadBody carries as its coupon id, and shows its name,
     * or the unused-coupon text for null.
     */
    public final void updateCouponView(CouponBean coupon) {
        this.selectedCoupon = coupon;
        if (coupon == null) {
            ((TextView) findViewById(R.id.tv_content_coupon)).setText(getString(R.string.unused_coupon));
        } else {
            ((TextView) findViewById(R.id.tv_content_coupon)).setText(coupon == null ? null : coupon.getName());
        }
    }

    /**
     * Stores the mode and gives the first of two drawables to whichever of three views matches 1,
     * 2 or 3, and the second drawable to the others; any other value gives all three the second.
     */
    public final void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
        TextView view = (TextView) findViewById(2131297906);
        if (downloadMode == 1) {
            view.setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(2131231048, 0, 0, 0);
        }
        if (downloadMode == 2) {
            ((TextView) findViewById(2131297986)).setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0);
        } else {
            ((TextView) findViewById(2131297986)).setCompoundDrawablesWithIntrinsicBounds(2131231048, 0, 0, 0);
        }
        // Mode 3 hides the quantity row and switches fileFormat to 1; leaving mode 3 shows the row
        // again but keeps the format as it is.
        if (downloadMode == 3) {
            ((TextView) findViewById(2131297979)).setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0);
            ((LinearLayout) findViewById(R.id.ll_quantity)).setVisibility(View.GONE);
            setFileFormat(1);
        } else {
            ((TextView) findViewById(2131297979)).setCompoundDrawablesWithIntrinsicBounds(2131231048, 0, 0, 0);
            ((LinearLayout) findViewById(R.id.ll_quantity)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * PACKAGE and ORIGINAL share tv_mp3_mode, so either one marks it; SINGLE marks the single-side
     * view and NONE marks the no-audio view.
     */
    public final void setContentType(Mp3NamingMode mp3NamingMode) {
        this.mp3NamingMode = mp3NamingMode;
        if (mp3NamingMode != Mp3NamingMode.PACKAGE && mp3NamingMode != Mp3NamingMode.ORIGINAL) {
            ((TextView) findViewById(R.id.tv_mp3_mode)).setCompoundDrawablesWithIntrinsicBounds(2131231048, 0, 0, 0);
        } else {
            ((TextView) findViewById(R.id.tv_mp3_mode)).setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0);
        }
        if (mp3NamingMode == Mp3NamingMode.SINGLE) {
            ((TextView) findViewById(R.id.tv_single_side_mp3_size)).setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0);
        } else {
            ((TextView) findViewById(R.id.tv_single_side_mp3_size)).setCompoundDrawablesWithIntrinsicBounds(2131231048, 0, 0, 0);
        }
        if (mp3NamingMode == Mp3NamingMode.NONE) {
            ((TextView) findViewById(R.id.tv_no_mp3)).setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0);
        } else {
            ((TextView) findViewById(R.id.tv_no_mp3)).setCompoundDrawablesWithIntrinsicBounds(2131231048, 0, 0, 0);
        }
    }

    /**
     * Every call sets all three views, so the previous choice is cleared at the same time as the
     * new one is marked.
     */
    public final void setVersionType(int versionType) {
        this.versionType = versionType;
        ((TextView) findViewById(R.id.tv_version_unique_new))
                .setCompoundDrawablesWithIntrinsicBounds(versionType == 2 ? 2131231047 : 2131231048, 0, 0, 0);
        ((TextView) findViewById(R.id.tv_version_unique_old))
                .setCompoundDrawablesWithIntrinsicBounds(versionType == 1 ? 2131231047 : 2131231048, 0, 0, 0);
        ((TextView) findViewById(R.id.tv_version_old))
                .setCompoundDrawablesWithIntrinsicBounds(versionType != 3 ? 2131231048 : 2131231047, 0, 0, 0);
    }

    /**
     * 2 marks tv_paper_and_analysis and 1 marks tvOnly; other values mark neither view.
     */
    public final void setAnalysisLayout(int analysisLayout) {
        this.analysisLayout = analysisLayout;
        if (analysisLayout == 2) {
            ((TextView) findViewById(R.id.tv_paper_and_analysis)).setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0);
        } else {
            ((TextView) findViewById(R.id.tv_paper_and_analysis)).setCompoundDrawablesWithIntrinsicBounds(2131231048, 0, 0, 0);
        }
        if (this.analysisLayout == 1) {
            ((TextView) findViewById(R.id.tvOnly)).setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0);
        } else {
            ((TextView) findViewById(R.id.tvOnly)).setCompoundDrawablesWithIntrinsicBounds(2131231048, 0, 0, 0);
        }
    }

    /**
     * 2 marks tv_only_paper and 1 marks tv_only_analysis; other values leave both with the second
     * drawable.
     */
    public final void setResourceType(int resourceType) {
        this.resourceType = resourceType;
        if (resourceType == 2) {
            ((TextView) findViewById(R.id.tv_only_paper)).setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0);
        } else {
            ((TextView) findViewById(R.id.tv_only_paper)).setCompoundDrawablesWithIntrinsicBounds(2131231048, 0, 0, 0);
        }
        if (resourceType == 1) {
            ((TextView) findViewById(R.id.tv_only_analysis)).setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0);
        } else {
            ((TextView) findViewById(R.id.tv_only_analysis)).setCompoundDrawablesWithIntrinsicBounds(2131231048, 0, 0, 0);
        }
    }

    /**
     * Values 1 to 4 mark tv_version_new, tv_answer_only, tv_analysis_only and tv_answer_analysis,
     * in that order.
     */
    public final void setAnswerType(int answerType) {
        this.answerType = answerType;
        ((TextView) findViewById(R.id.tv_version_new))
                .setCompoundDrawablesWithIntrinsicBounds(answerType == 1 ? 2131231047 : 2131231048, 0, 0, 0);
        ((TextView) findViewById(R.id.tv_answer_only))
                .setCompoundDrawablesWithIntrinsicBounds(answerType == 2 ? 2131231047 : 2131231048, 0, 0, 0);
        ((TextView) findViewById(R.id.tv_analysis_only))
                .setCompoundDrawablesWithIntrinsicBounds(answerType == 3 ? 2131231047 : 2131231048, 0, 0, 0);
        ((TextView) findViewById(R.id.tv_answer_analysis))
                .setCompoundDrawablesWithIntrinsicBounds(answerType != 4 ? 2131231048 : 2131231047, 0, 0, 0);
    }

    /**
     * setDownloadMode(3), setFileType and the isFresh path all come through here, so the PDF and
     * Word icons always follow fileFormat.
     */
    public final void setFileFormat(int format) {
        fileFormat = format;
        if (format == 2) {
            ((TextView) findViewById(R.id.tv_pdf)).setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0);
        } else {
            ((TextView) findViewById(R.id.tv_pdf)).setCompoundDrawablesWithIntrinsicBounds(2131231048, 0, 0, 0);
        }
        if (format == 1) {
            ((TextView) findViewById(R.id.tv_word)).setCompoundDrawablesWithIntrinsicBounds(2131231047, 0, 0, 0);
        } else {
            ((TextView) findViewById(R.id.tv_word)).setCompoundDrawablesWithIntrinsicBounds(2131231048, 0, 0, 0);
        }
    }

    public final View findCachedViewById(int id) {
        return findCachedView(id);
    }

    public final void showMessage(String message) {
        ToastUtil.show(message);
    }

    /** The view model that reports finished tasks (the market rating). */
    public final ApiViewModel getViewModel() {
        // ViewModelProviders returns the same instance for this activity on each call, so all
        // callers share one ApiViewModel.
        return ViewModelProviders.of(this).get(ApiViewModel.class);
    }

    /** Audio naming, under the option's name: the modes are named alike. */
    public final void setSaveMode(SaveMode mode) {
        // Enum.valueOf throws IllegalArgumentException for a SaveMode name that has no
        // Mp3NamingMode of the same name; the view update comes from setContentType.
        setContentType(Mp3NamingMode.valueOf(mode.name()));
    }

    /**
     * Each select method only forwards to the matching setter.
     */
    public final void selectSaveMode(SaveMode mode) {
        setSaveMode(mode);
    }

    /** PDF is this screen's format 2; the Word types are 1. */
    public final void setFileType(FileType type) {
        // Going through setFileFormat keeps the format icons in step with the choice.
        setFileFormat(type == FileType.PDF ? 2 : 1);
    }

    public final void selectFileType(FileType type) {
        setFileType(type);
    }

    /**
     * Unlike the screen's own options, these setters only store the value and change no view; the
     * getters below read them back.
     */
    public final void setPaperSize(PaperSize size) {
        paperSize = size;
    }

    public final void selectPaperSize(PaperSize size) {
        setPaperSize(size);
    }

    public final void setFormulaType(FormulaType type) {
        formulaType = type;
    }

    public final void selectFormulaType(FormulaType type) {
        setFormulaType(type);
    }

    public final void setSaveOption(SaveOption option) {
        saveOption = option;
    }

    public final void selectSaveOption(SaveOption option) {
        setSaveOption(option);
    }

    public final void setBasketMode(BasketMode mode) {
        basketMode = mode;
    }

    public final void selectBasketMode(BasketMode mode) {
        setBasketMode(mode);
    }

    public final void setFlag(Flag value) {
        flag = value;
    }

    public final void setUserRole(UserRole role) {
        userRole = role;
    }

    public final void selectUserRole(UserRole role) {
        setUserRole(role);
    }

    public final void setExportPart(ExportPart part) {
        exportPart = part;
    }

    public final void selectExportPart(ExportPart part) {
        setExportPart(part);
    }

    /** The settings DownloadSettingsCallback saves, read from the options above. */
    public final int getPaperType() {
        // Returns fileFormat as it is: 2 for PDF, 1 for Word.
        return fileFormat;
    }

    public final String getPaperSource() {
        return source;
    }

    /**
     * Every naming mode except NONE counts as listening audio, so PACKAGE, ORIGINAL and SINGLE all
     * give true.
     */
    public final boolean getListenAudio() {
        return mp3NamingMode != Mp3NamingMode.NONE;
    }

    /**
     * True only for SAVE_INDIVIDUAL; the default NONE gives false.
     */
    public final boolean getSaveIndividualDownload() {
        return saveOption == SaveOption.SAVE_INDIVIDUAL;
    }

    /**
     * True only for CLEAN_BASKET; the default NONE gives false.
     */
    public final boolean getCleanBasket() {
        return basketMode == BasketMode.CLEAN_BASKET;
    }

    /**
     * Only Flag.YES gives true; the default NO gives false.
     */
    public final boolean getZujuanUse() {
        return flag == Flag.YES;
    }

    /**
     * Both label getters return the enum's own label: exportPart for the subjective area, userRole
     * for the paper postfix.
     */
    public final String getSubjectiveArea() {
        return exportPart.getLabel();
    }

    public final String getPaperPostfix() {
        return userRole.getLabel();
    }

    /**
     * The default MATHTYPE gives true; any other formula type gives false.
     */
    public final boolean getFormulaMathType() {
        return formulaType == FormulaType.MATHTYPE;
    }
}
