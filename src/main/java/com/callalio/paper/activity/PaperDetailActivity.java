/*
 * Drives a paper detail screen: header fields, a question list grouped by type, a basket badge and
 * a download of the paper file. initData reads preferences and intent extras, registers with Aria
 * and observes four view-model streams. initListeners wires the tab, collect and basket clicks,
 * the app bar fade, and the RecyclerView whose adapter wraps the shared questions list. initViews
 * then chooses between an offline placeholder, the zipped logged-in load, and one API call picked
 * by resourceType. The bind, apply and update methods turn response data and a state code into tab
 * styling, operability and the footer, while EventBus handlers keep login state and basket flags
 * in step.
 */
package com.callalio.paper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.FileOpener;
import app.common.NetworkChecker;
import app.common.PaperStatusStyler;
import app.common.PathFormatKt;
import app.common.PermissionHelper;
import app.common.ResourceDetailTracker;

import reactive.Observable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.arialyy.aria.core.Aria;
import com.google.android.material.appbar.AppBarLayout;
import com.callalio.common.activity.WebNoTitleActivity;
import com.callalio.common.bean.PaperDetailResponse;
import com.callalio.common.bean.Question;
import com.callalio.common.view.CommonToolbar;

import app.ui.PageRouter;
import app.main.BaseActivity;
import app.main.MainApplication;
import hf.Consumer;
import app.paper.callback.BasketSetHelper;
import app.paper.callback.PaperDetailCallback2;
import app.paper.callback.PaperDetailClickListener;
import app.paper.callback.PaperDetailLoadCallback;
import app.paper.callback.PaperDetailRefreshCallback;
import app.paper.callback.QuestionSetHelper;
import app.paper.callback.UserInfoCallback;
import app.util2.StorageUtil;
import app.util2.StringUtil;
import app.adapter3.QuestionAudioAdapter;
import jf.Functions;
import kotlin.jvm.functions.Function0;
import ji.Call;
import k0.ActionCodeHelper;
import k5.ARouter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import app.dialog.ItemChildClickListener;
import app.model4.BooleanValue;
import app.model4.FlagHolder;
import app.model4.IntValue;
import app.loading.LoadingDialog;
import net.garrobex.ApiClient;
import app.api.QuestionBankApi;
import web.UrlAssembler;
import rc.ResponseCallback;
import app.ui.click.BaseQuickAdapter;
import app.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.callback.SetSyncHelper;
import wc.UserApi;
import x2.ContextCompat;
import app.support.PrefsHelper;
import xf.Lazy;
import xf.LazyKt;
import y3.ViewModelProviders;
import app.elite.EliteViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import loadmore.LoadMoreHelper;

/**
 * Reached through ARouter by this path or through Companion.start, which passes PAPER_ID and, when
 * given, RESOURCE_TYPE.
 */
@Route(path = "/paper/PaperDetailActivity")
public final class PaperDetailActivity extends BaseActivity {

    /**
     * Read from preferences in initData and replaced by FlagHolder events. It chooses
     * loadPaperDetail over the single-call paths and changes the operable, tab and footer rules.
     */
    public boolean loggedIn;
    public boolean collected;
    /**
     * True only when the response holds Boolean.TRUE, so a null fresh value counts as false.
     */
    public boolean fresh;
    public int paperId;
    /**
     * Has no default here, and startDownload reads it without a null check, so it must be set
     * before a download starts.
     */
    public String downloadUrl;
    /**
     * Empty until startDownload derives it. The Aria task and FileOpener both use this path.
     */
    public String downloadFilePath = "";
    public int subjectId;
    /**
     * Values 3 and 4 select the user-bank paths: the individual detail API, the USER_BANK web URL
     * and a hidden collect layout. Any other value, including the default 0, uses the regular
     * paper paths.
     */
    public int resourceType;
    public int existAudio;

    public static final Companion Companion = new Companion(null);

    /**
     * Asks the question adapter to stop its playback before the activity leaves the screen.
     */
    @Override
    public void onStop() {
        this.questionAdapter.stopIfPlaying();
        super.onStop();
    }

    /**
     * The download starts only when every permission was granted and the request code is 1. Any
     * denial asks again for the same permissions, whatever the request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionHelper.isAllGranted(grantResults)) {
            if (requestCode == 1) {
                startDownload();
            }
        } else {
            PermissionHelper.requestPermissions(this, permissions);
        }
    }

    /**
     * Derives a file name from the URL, makes sure the public downloads directory exists, and then
     * either opens a file already present or starts an Aria task.
     */
    public final void startDownload() {
        String url = this.downloadUrl;
        // The query is cut at the first "?", and the text after the last "/" is the file name. For
        // example, a URL ending in /files/paper.pdf?v=2 gives paper.pdf.
        String path = (String) StringsKt.split$default(url, new String[]{"?"}, false, 0, 6, null).get(0);
        String fileName = path.substring(StringsKt.lastIndexOf$default(path, "/", 0, false, 6, null) + 1);
        StringBuilder builder = new StringBuilder();
        StorageUtil.appendExternalDirectory(Environment.DIRECTORY_DOWNLOADS, builder);
        String separator = File.separator;
        String downloadDir = StringUtil.concatStrings(builder, separator, "", separator);
        File dir = new File(downloadDir);
        // When the directory is missing and cannot be created, the loading dialog is dismissed and
        // an info dialog is shown, and nothing is downloaded.
        if (!dir.exists() && !dir.mkdirs()) {
            LoadingDialog.dismiss();
            createInfoDialog(getString(2131820625));
            return;
        }
        File file = new File(downloadDir, fileName);
        this.downloadFilePath = new File(downloadDir, fileName).getAbsolutePath();
        Log.e("startDownload", Intrinsics.stringPlus("url = ", this.downloadUrl));
        Log.e("startDownload", Intrinsics.stringPlus("file_path = ", this.downloadFilePath));
        // An already downloaded, non-empty file is opened directly.
        if (file.exists() && file.isFile() && file.length() > 0L) {
            FileOpener.INSTANCE.openFile(this, this.downloadFilePath);
            return;
        }
        createMessageDialog();
        Aria.download(this).load(UrlAssembler.toDownloadUrl(this.downloadUrl)).setFilePath(this.downloadFilePath).ignoreFilePathOccupy().resetState().create();
    }

    @Override
    public void initViews() {
        // Offline, no request is made. The page state shows loading, and the adapter receives a
        // placeholder whose button is bound to PaperDetailClickListener code 0.
        if (NetworkChecker.isOffline()) {
            showLoading();
            BaseQuickAdapter adapter = this.questionAdapter;
            View inflate = getLayoutInflater().inflate(2131492981, (RecyclerView) findViewById(2131297194), false);
            ((Button) inflate.findViewById(2131296450)).setOnClickListener(new PaperDetailClickListener(this, 0));
            adapter.u(inflate);
            return;
        }
        ResourceDetailTracker.trackResourceView(this, String.valueOf(subjectId), null, this.paperIdText, null, null, null);
        // Logged-in users go through the zipped load. Everyone else makes one call chosen by
        // resourceType.
        if (this.loggedIn) {
            loadPaperDetail();
            return;
        }
        int type = this.resourceType;
        Call call;
        ResponseCallback<PaperDetailResponse> callback;
        // Types 3 and 4 fetch the individual paper detail with PaperDetailRefreshCallback. All
        // other types use getPaperDetail with PaperDetailLoadCallback.
        if (type != 3 && type != 4) {
            call = ApiClient.INSTANCE.createService(QuestionBankApi.class).getPaperDetail(this.subjectId, this.paperId);
            callback = new PaperDetailLoadCallback(this);
        } else {
            call = ApiClient.INSTANCE.createService(QuestionBankApi.class).getIndividualPaperDetail(this.subjectId, this.paperId);
            callback = new PaperDetailRefreshCallback(this);
        }
        call.enqueue(callback);
    }

    @Override
    public void initData() {
        // Registers this activity with Aria before any task is created by startDownload.
        Aria.download(this).register();
        this.loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false);
        this.subjectId = PrefsHelper.getInt2("SUBJECT_ID");
        // Both extras default to 0 when absent. A resourceType of 0 follows the regular paper
        // paths.
        this.paperId = getIntent().getIntExtra("PAPER_ID", 0);
        this.resourceType = getIntent().getIntExtra("RESOURCE_TYPE", 0);
        int type = this.resourceType;
        // User-bank types hide the layout and switch paperSourceType to USER_BANK_PAPER. Other
        // types keep the default "PAPER".
        if (type == 3 || type == 4) {
            ((LinearLayout) findViewById(2131297044)).setVisibility(8);
            this.paperSourceType = "USER_BANK_PAPER";
        } else {
            ((LinearLayout) findViewById(2131297044)).setVisibility(0);
        }
        // One callback class serves all four streams, told apart by codes 3 to 6.
        getViewModel2().reviewLiveData.observe(this, new PaperDetailCallback2(this, 3));
        getViewModel2().deleteLiveData.observe(this, new PaperDetailCallback2(this, 4));
        getViewModel2().collectLiveData.observe(this, new PaperDetailCallback2(this, 5));
        getViewModel2().questionStatusLiveData.observe(this, new PaperDetailCallback2(this, 6));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(BooleanValue booleanValue) {
        // Copies the event's basket flag onto the current question. When the flag already matches,
        // nothing changes.
        Question question = this.questions.get(this.currentQuestionIndex);
        boolean isAddToBasket = question.isAddToBasket();
        boolean flag = booleanValue.flag;
        if (isAddToBasket != flag) {
            question.setAddToBasket(flag);
            // When questionAdapter.n() is true, the notified row is one past the list index. For
            // example, index 2 becomes row 3.
            int position = this.currentQuestionIndex;
            if (this.questionAdapter.n()) {
                position++;
            }
            this.questionAdapter.notifyItemChanged(position);
            // The shared basket set is brought in line with the new flag before the badge count is
            // redrawn.
            if (question.isAddToBasket()) {
                BasketSetHelper.addToSet(question, this.basketQuestionIds);
            } else {
                QuestionSetHelper.removeFromSet(question, this.basketQuestionIds);
            }
            updateBasketBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is requested again on every resume, and pendingAction falls back to 1.
        ApiClient.INSTANCE.createService(UserApi.class).getUserInfo().enqueue(new UserInfoCallback());
        this.pendingAction = 1;
    }

    /**
     * zip emits only after both sources, built from PaperDetailCallback2 codes 0 and 1 and wrapped
     * in nf.d_2, have produced a value. The code 2 instance combines them.
     */
    public final void loadPaperDetail() {
        PaperDetailCallback2 detailSource = new PaperDetailCallback2(this, 0);
        nf.d_2 detailObservable = new nf.d_2<>(detailSource);
        PaperDetailCallback2 secondSource = new PaperDetailCallback2(this, 1);
        Observable zipped = Observable.zip(detailObservable, new nf.d_2<>(secondSource), new PaperDetailCallback2(this, 2));
        Consumer<Object> emptyConsumer = Functions.d;
        zipped.subscribe(emptyConsumer, Functions.e, Functions.c, emptyConsumer);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateQuestionList(List<Question> list) {
        // The adapter was built around this same list object. Because of that, the list is cleared
        // and refilled, never replaced.
        this.questions.clear();
        Iterator<Question> iterator = list.iterator();
        String lastTypeName = "";
        int quesNumber = 1;
        int typeIndex = 0;
        while (iterator.hasNext()) {
            Question question = iterator.next();
            // Questions without a type or type name are skipped and get no number.
            if (question.getType() == null || question.getType().getName() == null) {
                continue;
            }
            // A question whose type name equals the previous one is appended without a title. For
            // types A, A, B the list becomes title A (index 0), question 1, question 2, title B
            // (index 1), question 3. Numbering runs on across types.
            if (question.getType().getName().equals(lastTypeName)) {
                SetSyncHelper.syncToSet(question, this.basketQuestionIds);
                question.setOperable(this.operable);
                question.setQuesNumber(quesNumber);
                quesNumber++;
                // questionCount is only increased here and is not reset by this method.
                this.questionCount++;
                this.questions.add(question);
                continue;
            }
            // Each new question type is preceded by a title item.
            this.questions.add(new Question(question.getType().getName(), typeIndex));
            SetSyncHelper.syncToSet(question, this.basketQuestionIds);
            question.setOperable(this.operable);
            question.setQuesNumber(quesNumber);
            quesNumber++;
            this.questionCount++;
            this.questions.add(question);
            lastTypeName = question.getType().getName();
            typeIndex++;
        }
        // With no questions, the tab view 2131297812 gets an alternate drawable and colour and is
        // disabled, and the adapter receives an empty view.
        if (this.questions.isEmpty()) {
            ((TextView) findViewById(2131297812)).setCompoundDrawablesWithIntrinsicBounds(0, 2131230894, 0, 0);
            TextView textView = (TextView) findViewById(2131297812);
            textView.setTextColor(ContextCompat.getColor(this, 2131099803));
            ((TextView) findViewById(2131297812)).setEnabled(false);
            BaseQuickAdapter adapter = this.questionAdapter;
            View inflate = getLayoutInflater().inflate(2131493251, (RecyclerView) findViewById(2131297194), false);
            adapter.u(inflate);
        } else {
            // The tab is re-enabled only while drawablesEnabled is still true. resetTabStyles and
            // applyFreshState clear that flag.
            if (this.drawablesEnabled) {
                ((TextView) findViewById(2131297812)).setCompoundDrawablesWithIntrinsicBounds(0, 2131230892, 0, 0);
                TextView textView2 = (TextView) findViewById(2131297812);
                textView2.setTextColor(ContextCompat.getColor(this, 2131099781));
                ((TextView) findViewById(2131297812)).setEnabled(true);
            }
            this.questionAdapter.notifyDataSetChanged();
        }
    }

    public final void openWebPaper() {
        int studyLevelId = PrefsHelper.getInt2("STUDY_LEVEL_ID");
        int userId = PrefsHelper.getInt2("USER_ID");
        String authToken = PrefsHelper.getString2("AUTH_TOKEN");
        int type = this.resourceType;
        String paperIdValue;
        int subject;
        String bankType;
        // Both branches use the same paper and subject values. Only bankType differs, PAPER or
        // USER_BANK.
        if (type != 3 && type != 4) {
            paperIdValue = String.valueOf(this.paperId);
            subject = this.subjectId;
            bankType = "PAPER";
        } else {
            paperIdValue = String.valueOf(this.paperId);
            subject = this.subjectId;
            bankType = "USER_BANK";
        }
        // The web page receives the user, level and token from preferences together with the paper
        // values, through the URL extra.
        String assembleUrl = UrlAssembler.assemblingUrl(userId, bankType, paperIdValue, subject, studyLevelId, authToken);
        Intent intent = new Intent(this, WebNoTitleActivity.class);
        intent.putExtra("URL", assembleUrl);
        startActivity(intent);
    }

    /**
     * Gives all three tab views neutral drawables and colour. Clearing drawablesEnabled keeps
     * updateQuestionList from re-enabling the 2131297812 tab.
     */
    public final void resetTabStyles() {
        ((TextView) findViewById(2131297849)).setCompoundDrawablesWithIntrinsicBounds(0, 2131230969, 0, 0);
        ((TextView) findViewById(2131297804)).setCompoundDrawablesWithIntrinsicBounds(0, 2131231041, 0, 0);
        ((TextView) findViewById(2131297812)).setCompoundDrawablesWithIntrinsicBounds(0, 2131230895, 0, 0);
        this.drawablesEnabled = false;
        TextView textView = (TextView) findViewById(2131297849);
        textView.setTextColor(ContextCompat.getColor(this, 2131099803));
        ((TextView) findViewById(2131297804)).setTextColor(ContextCompat.getColor(this, 2131099803));
        ((TextView) findViewById(2131297812)).setTextColor(ContextCompat.getColor(this, 2131099803));
    }

    public final void applyFreshState(PaperDetailResponse.DataBean dataBean, int state) {
        this.fresh = Intrinsics.areEqual(dataBean.getFresh(), Boolean.TRUE);
        // A paper that is not fresh leaves every view untouched, so nothing set earlier is undone.
        if (this.fresh) {
            ViewParent parent = ((View) this.freshLayout.getValue()).getParent();
            // The parent check stops the lazily inflated fresh layout from being added again once
            // it is attached.
            if (parent == null) {
                BaseQuickAdapter adapter = this.questionAdapter;
                View value = (View) this.freshLayout.getValue();
                adapter.b(value, 0, 1);
            }
            TextView feedbackView = (TextView) findViewById(2131297804);
            feedbackView.setTextColor(ContextCompat.getColor(this, 2131099803));
            ((TextView) findViewById(2131297804)).setCompoundDrawablesWithIntrinsicBounds(0, 2131231041, 0, 0);
            ((TextView) findViewById(2131297812)).setCompoundDrawablesWithIntrinsicBounds(0, 2131230894, 0, 0);
            this.drawablesEnabled = false;
            ((TextView) findViewById(2131297812)).setTextColor(ContextCompat.getColor(this, 2131099803));
            ((TextView) findViewById(2131297849)).setCompoundDrawablesWithIntrinsicBounds(0, 2131230969, 0, 0);
            ((TextView) findViewById(2131297849)).setTextColor(ContextCompat.getColor(this, 2131099803));
            ((TextView) findViewById(2131297804)).setEnabled(false);
            ((TextView) findViewById(2131297812)).setEnabled(false);
            ((TextView) findViewById(2131297849)).setEnabled(false);
            // After all three tabs are disabled, the adapter receives DisableTextViewAction so
            // that the views it binds are disabled too.
            this.questionAdapter.onBindActionView = DisableTextViewAction.INSTANCE;
            // Only tab 2131297849 can be re-enabled. Logged out: level 41 highlights and enables
            // it, 42 or 43 enables it in neutral style, any other level leaves it disabled. Logged
            // in with state 1 or 2: it is always enabled and highlighted only for level 41. State
            // 4: levels 41 and 42 highlight and enable it. States 3, 5, 6 and 7 highlight and
            // enable it. Any other state leaves it disabled.
            if (!this.loggedIn) {
                int id = dataBean.getLevel().getId();
                if (id == 41) {
                    ((TextView) findViewById(2131297849)).setCompoundDrawablesWithIntrinsicBounds(0, 2131230971, 0, 0);
                    ((TextView) findViewById(2131297849)).setTextColor(ContextCompat.getColor(this, 2131099781));
                } else if (id != 42 && id != 43) {
                    return;
                }
            } else if (state == 1 || state == 2) {
                if (dataBean.getLevel().getId() == 41) {
                    ((TextView) findViewById(2131297849)).setCompoundDrawablesWithIntrinsicBounds(0, 2131230971, 0, 0);
                    ((TextView) findViewById(2131297849)).setTextColor(ContextCompat.getColor(this, 2131099781));
                }
            } else {
                if (state == 4
                        ? dataBean.getLevel().getId() != 41 && dataBean.getLevel().getId() != 42
                        : state != 5 && state != 3 && state != 6 && state != 7) {
                    return;
                }
                ((TextView) findViewById(2131297849)).setCompoundDrawablesWithIntrinsicBounds(0, 2131230971, 0, 0);
                ((TextView) findViewById(2131297849)).setTextColor(ContextCompat.getColor(this, 2131099781));
            }
            ((TextView) findViewById(2131297849)).setEnabled(true);
        }
    }

    @SuppressLint("")
    public final void bindPaperDetail(PaperDetailResponse.DataBean dataBean, int state) {
        ((TextView) findViewById(2131297921)).setText(dataBean.getTitle());
        // paperIdText holds the response id and is sent to the resource-view tracker in initViews.
        this.paperIdText = dataBean.getId();
        ((TextView) findViewById(2131297871)).setVisibility(Intrinsics.areEqual(dataBean.getFresh(), Boolean.TRUE) ? 0 : 8);
        ((TextView) findViewById(2131297923)).setText(dataBean.getLevel().getName());
        ((TextView) findViewById(2131297821)).setText(dataBean.getType().getName());
        ((ConstraintLayout) findViewById(2131296506)).setVisibility(0);
        ((ConstraintLayout) findViewById(2131296516)).setVisibility(0);
        int type = this.resourceType;
        // Only regular papers show the collect layout. There, the icon and the collected flag both
        // come from the response value.
        if (type != 3 && type != 4) {
            ((ConstraintLayout) findViewById(2131296511)).setVisibility(0);
            Boolean collect = dataBean.getCollect();
            updateCollectIcon(collect);
            Boolean collect2 = dataBean.getCollect();
            this.collected = collect2;
        } else {
            ((ConstraintLayout) findViewById(2131296511)).setVisibility(8);
        }
        ((TextView) findViewById(2131297810)).setText(dataBean.getArea().getName());
        ((TextView) findViewById(2131297873)).setText(dataBean.getGrade().getName());
        // The read count is capped for display. For example, 1500 shows "999+" and 999 shows
        // "999".
        String readSum = dataBean.getReadSum() > 999 ? "999+" : String.valueOf(dataBean.getReadSum());
        ((TextView) findViewById(2131298009)).setText(Intrinsics.stringPlus("", readSum));
        ((TextView) findViewById(2131297939)).setText(Intrinsics.stringPlus("", Integer.valueOf(dataBean.getQuesCount())));
        ((TextView) findViewById(2131297841)).setText(PathFormatKt.firstTokenPath(dataBean.getTime()));
        ((TextView) findViewById(2131297849)).setEnabled(true);
        ((TextView) findViewById(2131297804)).setEnabled(true);
        ((TextView) findViewById(2131297812)).setEnabled(true);
        this.existAudio = dataBean.getExistAudio();
        if (dataBean.getType() != null) {
            int typeId = dataBean.getType().getId();
            PaperStatusStyler paperStatusStyler = PaperStatusStyler.INSTANCE;
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(2131296510);
            TextView textView = (TextView) findViewById(2131297821);
            TextView textView2 = (TextView) findViewById(2131297923);
            paperStatusStyler.applyStyle(typeId, constraintLayout, textView, textView2);
        }
        ((TextView) findViewById(2131297828)).setCompoundDrawablesWithIntrinsicBounds(0, 2131230950, 0, 0);
        TextView textView3 = (TextView) findViewById(2131297828);
        textView3.setTextColor(ContextCompat.getColor(this, 2131099781));
        // Logged in, operable starts from auth == 1. State 1 or 2 defers to
        // applyLevelRestrictions. State 4 sets true for levels 41 and 42, and false with reset
        // styles for 43. Logged out, 41 sets true and 42 or 43 set false. Other levels keep the
        // previous value. updateQuestionList copies operable into questions as it adds them.
        if (this.loggedIn) {
            this.operable = dataBean.getAuth() == 1;
            if (state == 1 || state == 2) {
                applyLevelRestrictions(dataBean);
            } else if (state == 4 && dataBean.getLevel() != null) {
                int levelId = dataBean.getLevel().getId();
                if (levelId == 41 || levelId == 42) {
                    this.operable = true;
                } else if (levelId == 43) {
                    this.operable = false;
                    resetTabStyles();
                }
            }
        } else if (dataBean.getLevel() != null) {
            int levelId = dataBean.getLevel().getId();
            if (levelId == 41) {
                this.operable = true;
            } else if (levelId == 42 || levelId == 43) {
                this.operable = false;
                resetTabStyles();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public final void onEvent(FlagHolder flagHolder) {
        String key;
        Postcard build;
        // Logging out only records the new state. Logging in resumes the action code derived from
        // pendingAction.
        boolean enabled = flagHolder.enabled;
        this.loggedIn = enabled;
        if (enabled) {
            // Resumes the action that was interrupted by the login.
            int codeOf = ActionCodeHelper.codeOf(this.pendingAction);
            // Code 1 opens the question cart, code 6 the web paper, and code 7 the feedback
            // screen. Any other code reloads the detail after n-state handling on pageStateHelper
            // and passing loggedIn to the adapter.
            if (codeOf == 1) {
                build = ARouter.getInstance().build("/main/QuesCartActivity");
                key = "subject_id";
                codeOf = this.subjectId;
            } else if (codeOf == 6) {
                openWebPaper();
                return;
            } else if (codeOf != 7) {
                LoadMoreHelper screen = this.pageStateHelper;
                screen.b();
                this.questionAdapter.loggedIn = this.loggedIn;
                loadPaperDetail();
                return;
            } else {
                build = ARouter.getInstance().build("/me/FeedbackActivity").withInt("subject_id", this.subjectId);
                key = "QUESTION_ID";
                codeOf = this.feedbackQuestionId;
            }
            // At this point codeOf holds the integer sent under key: the subject id for code 1, or
            // feedbackQuestionId for code 7.
            build.withInt(key, codeOf).navigation();
        }
    }

    /**
     * A null level changes nothing. Levels 42 and 43 make questions inoperable and replace the tab
     * handlers, codes 1 to 3 from initListeners, with codes 6 to 8.
     */
    public final void applyLevelRestrictions(PaperDetailResponse.DataBean dataBean) {
        if (dataBean.getLevel() != null) {
            int id = dataBean.getLevel().getId();
            if (id == 41) {
                this.operable = true;
            } else if (id == 42 || id == 43) {
                this.operable = false;
                resetTabStyles();
                ((TextView) findViewById(2131297849)).setOnClickListener(new PaperDetailClickListener(this, 6));
                ((TextView) findViewById(2131297804)).setOnClickListener(new PaperDetailClickListener(this, 7));
                ((TextView) findViewById(2131297812)).setOnClickListener(new PaperDetailClickListener(this, 8));
            }
        }
    }

    public final void gotoLogin() {
        PageRouter.routeWithLog("/login/LoginByMobileActivity");
    }

    public final void showLoading() {
        LoadMoreHelper screen = this.pageStateHelper;
        screen.a();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public final void onEvent(IntValue event) {
        updateBasketBadge();
        // The basket changed elsewhere, so each question's flag is synced again from the shared
        // set and the whole list is redrawn.
        Iterator<Question> iterator = this.questions.iterator();
        while (iterator.hasNext()) {
            SetSyncHelper.syncToSet(iterator.next(), this.basketQuestionIds);
        }
        this.questionAdapter.notifyDataSetChanged();
    }

    /**
     * Tabs use PaperDetailClickListener codes 1 to 3, the collect layout code 4 and the basket
     * button code 5. pageStateHelper is assigned only here, and showLoading and the FlagHolder
     * handler depend on it.
     */
    @Override
    public void initListeners() {
        ((TextView) findViewById(2131297849)).setOnClickListener(new PaperDetailClickListener(this, 1));
        ((TextView) findViewById(2131297804)).setOnClickListener(new PaperDetailClickListener(this, 2));
        ((TextView) findViewById(2131297812)).setOnClickListener(new PaperDetailClickListener(this, 3));
        ((ConstraintLayout) findViewById(2131296511)).setOnClickListener(new PaperDetailClickListener(this, 4));
        ((AppBarLayout) findViewById(2131296282)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The fraction of the app bar still visible is (range - |offset|) / range. With
                // range 200 and offset -50 it is 0.75. Fully expanded gives 1, fully collapsed
                // gives 0.
                float abs = (appBarLayout.getTotalScrollRange() - Math.abs(offset) * 1.0f) / appBarLayout.getTotalScrollRange();
                ((CommonToolbar) PaperDetailActivity.this.findViewById(2131296530)).setBackgroundAlpha(abs);
                ((CommonToolbar) PaperDetailActivity.this.findViewById(2131296530)).setTextImageColor(abs > 0.3f);
                boolean collapsed = abs == 0.0f;
                ((AppBarLayout) PaperDetailActivity.this.findViewById(2131296282)).setBackgroundColor(ContextCompat.getColor(PaperDetailActivity.this, collapsed ? 2131099874 : 2131099863));
            }
        });
        ((RecyclerView) findViewById(2131297194)).setLayoutManager(new LinearLayoutManager(this));
        this.questionAdapter.h_4 = new ItemChildClickListener(this);
        ((RecyclerView) findViewById(2131297194)).setAdapter(this.questionAdapter);
        LoadMoreHelper.LoadMoreBuilder builder = new LoadMoreHelper.LoadMoreBuilder((RecyclerView) findViewById(2131297194));
        builder.a = this.questionAdapter;
        builder.d = 2131492994;
        builder.a(2131099869);
        builder.c = false;
        this.pageStateHelper = builder.b();
        ((ImageButton) findViewById(2131296419)).setOnClickListener(new PaperDetailClickListener(this, 5));
        updateBasketBadge();
    }

    @Override
    public int getLayoutId() {
        return 2131492936;
    }

    /**
     * The view model is created on first use through ViewModelProviders, scoped to this activity,
     * and cached by the Lazy.
     */
    public final EliteViewModel getViewModel2() {
        return (EliteViewModel) this.viewModel.getValue();
    }

    /**
     * The badge is hidden at zero, shows the exact count from 1 to 99, and shows "99+" above that.
     * For example, 120 shows "99+".
     */
    public final void updateBasketBadge() {
        int size = this.basketQuestionIds.size();
        if (size <= 0) {
            ((TextView) findViewById(2131297816)).setVisibility(8);
            return;
        }
        ((TextView) findViewById(2131297816)).setVisibility(0);
        if (size > 99) {
            ((TextView) findViewById(2131297816)).setText("99+");
        } else {
            ((TextView) findViewById(2131297816)).setText(String.valueOf(size));
        }
    }

    public final void updateCollectIcon(boolean collected) {
        if (collected) {
            ((TextView) findViewById(2131297828)).setCompoundDrawablesWithIntrinsicBounds(0, 2131230951, 0, 0);
            return;
        }
        ((TextView) findViewById(2131297828)).setCompoundDrawablesWithIntrinsicBounds(0, 2131230950, 0, 0);
    }

    /**
     * Each call inflates a new footer, so footerCountText always points to the most recent one.
     * Its button uses click code 9.
     */
    public final View createFooterView() {
        View inflate = getLayoutInflater().inflate(2131493250, (RecyclerView) findViewById(2131297194), false);
        this.footerCountText = (TextView) inflate.findViewById(2131297940);
        Button button = (Button) inflate.findViewById(2131296429);
        button.setOnClickListener(new PaperDetailClickListener(this, 9));
        return inflate;
    }

    /**
     * Logged in, a footer is added only when auth is not 1. Its text is set only when n() is true
     * and a footer text view exists: state 1 and state 2 use different strings, and other states
     * set no text. Logged out, only levels 42 and 43 get a footer, with the state-1 string.
     */
    public final void updateFooter(PaperDetailResponse.DataBean dataBean, int state) {
        TextView textView;
        String text;
        if (this.loggedIn) {
            if (dataBean.getAuth() != 1) {
                BaseQuickAdapter.v(this.questionAdapter, createFooterView(), 0, 0, 6, null);
            }
            if (state == 1) {
                if (!this.questionAdapter.n()) {
                    return;
                }
                textView = this.footerCountText;
                if (textView == null) {
                    return;
                }
                text = getString(2131821012, Integer.valueOf(this.questionCount));
            } else {
                if (state != 2 || !this.questionAdapter.n()) {
                    return;
                }
                textView = this.footerCountText;
                if (textView == null) {
                    return;
                }
                text = getString(2131821025, Integer.valueOf(this.questionCount));
            }
        } else {
            if (dataBean.getLevel() == null) {
                return;
            }
            int id = dataBean.getLevel().getId();
            if (id != 42 && id != 43) {
                return;
            }
            BaseQuickAdapter.v(this.questionAdapter, createFooterView(), 0, 0, 6, null);
            if (!this.questionAdapter.n()) {
                return;
            }
            textView = this.footerCountText;
            if (textView == null) {
                return;
            }
            text = getString(2131821012, Integer.valueOf(this.questionCount));
        }
        textView.setText(text);
    }

    /**
     * start omits RESOURCE_TYPE when resourceType is null, so initData then reads 0 and the
     * regular paper paths apply.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void start(Context context, int paperId, Integer resourceType) {
            Intent intent = new Intent(context, PaperDetailActivity.class);
            intent.putExtra("PAPER_ID", paperId);
            if (resourceType != null) {
                intent.putExtra("RESOURCE_TYPE", resourceType.intValue());
            }
            context.startActivity(intent);
        }
    }

    private final class ViewModelSupplier extends Lambda implements Function0 {
        ViewModelSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            return (EliteViewModel) ViewModelProviders.of(PaperDetailActivity.this).get(EliteViewModel.class);
        }
    }

    private final class FreshLayoutSupplier extends Lambda implements Function0 {
        FreshLayoutSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The layout is inflated without a parent and attached later by applyFreshState.
            return PaperDetailActivity.this.getLayoutInflater().inflate(2131493249, null, false);
        }
    }

    public String paperIdText = "";
    /**
     * This is the application instance's stageIds set itself, so basket changes made here and on
     * other screens holding it are seen by both.
     */
    public final HashSet<Integer> basketQuestionIds = MainApplication.COMPANION.getInstance().stageIds;
    public List<Question> questions = new ArrayList<>();
    public final QuestionAudioAdapter questionAdapter = new QuestionAudioAdapter(this.questions);
    public int questionCount;
    /**
     * Set back to 1 on every resume. It is read through ActionCodeHelper when a login event
     * arrives.
     */
    public int pendingAction = 1;
    public boolean operable;
    /**
     * Sent as QUESTION_ID when a login resumes action code 7.
     */
    public int feedbackQuestionId;
    public final Lazy viewModel = LazyKt.lazy(new ViewModelSupplier());
    /**
     * Indexes into questions, a list that also contains the title items.
     */
    public int currentQuestionIndex;
    public LoadMoreHelper pageStateHelper;
    public String paperSourceType = "PAPER";
    /**
     * Starts true and is cleared by resetTabStyles and by fresh papers. Only while it is true does
     * updateQuestionList restyle and re-enable the 2131297812 tab.
     */
    public boolean drawablesEnabled = true;
    public TextView footerCountText;
    public final Lazy freshLayout = LazyKt.lazy(new FreshLayoutSupplier());

}
