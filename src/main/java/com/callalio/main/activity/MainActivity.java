/*
 * Runs the bottom-tab main screen. initListeners wires the tab taps and shows the saved or default
 * tab, initViews starts the basket, update and user-activity requests, and initData binds the view
 * model's live data to their handlers. showTab is where fragment_content is swapped, the tab views
 * and RadioGroup are marked, and checkedIndex is recorded; onSaveInstanceState keeps that index
 * across recreation. EventBus subscribers feed in tab switches, basket counts and FlagState
 * changes, and the pending flags hold a tab switch until a FlagState arrives. Deep links arrive as
 * intent extras at creation or in onNewIntent, or as a TitleValue after the screen has paused.
 */
package com.callalio.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.main.ActionRouter;
import app.main.BaseActivity;
import app.main.DownloadConsumer;
import app.main.MainApplication;

import app.common.UpdateDownloader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldatix.pay.android.Yipay;
import com.sobot.chat.SobotUIConfig;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.apiUtils.SobotBaseUrl;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.soldatix.autotrack.android.sdk.DataAPI;
import com.callalio.common.bean.AppUpdateInfo;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.UserActivityBean;
import com.callalio.common.fragment.MemberFragment;
import com.callalio.main.R;
import com.callalio.main.dialog.UserActivityDialog;
import com.callalio.main.view.GuideLayout;
import com.callalio.main.view.MainBottomTabView;
import com.callalio.main.view.ShadeView;

import app.callback.CallbackDispatcher2;
import app.click.ClickDispatchListener;
import app.click.ClickDispatcher;
import app.click.DispatchClickListener;
import app.click.LifecycleBinder;
import app.click.ViewClickHandler;
import app.click.ViewClickRouter;
import app.login.model.BasketCountEvent;
import app.login.model.FlagState;
import app.login.model.IntHolder;
import app.login.model.StringHolder2;
import app.model4.BasketChangedEvent;
import app.model4.IntValue;
import app.model4.TitleValue;

import com.callalio.main.fragment.QuesCartFragment;
import app.basket.HomeFragment;
import app.basket.HomeworkListFragment;
import com.callalio.main.fragment.MeFragment;

import kotlin.jvm.functions.Function0;

import app.ui.RouterHelper;

import net.garrobex.ApiClient;

import java.util.HashMap;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import lifecycle.ViewModelLookup;

import app.listener.PrivacyAgreementCallback;
import app.listener.GuideLayoutListener;
import app.guide.TabClickListener;
import app.guide.UpdateCheckHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import repository.MainRepository;

import service.BasketApi;
import service.BasketStatusApi;

import app.repository.CommonRepository;

import app.support.DensityUtils;
import app.support.PrefsHelper;

import app.vm.AppViewModel;

/**
 * Main screen with five bottom tabs. Each tab swaps a fresh fragment into fragment_content, and
 * EventBus events keep the basket badge and the current tab in step.
 */
@Route(path = "/main/MainActivity")
public final class MainActivity extends BaseActivity {

    /**
     * Tab indices are offsets from this: 0 home, 1 basket, 2 homework list (login required), 3
     * mine.
     * 4 is the member tab (login required).
     */
    public static final int TAB_ZUJUAN = 0;
    public static final int DEFAULT_INDEX = TAB_ZUJUAN;
    /**
     * Position in this array is the tab index, and checkTab marks the view at position index, so
     * the order must match the index constants.
     */
    private static final int[] TAB_IDS = {R.id.tab_zujuan, R.id.tab_ques_cart, R.id.mainBottomTabLesson,
            R.id.tab_me, R.id.tab_member};
    /**
     * AppViewModel is fetched on the first getViewModel call through ViewModelInitializer, and
     * that same instance is returned afterwards.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer());
    /**
     * Created when a TitleValue link is routed; onDestroy nulls its context and drops it.
     */
    public UpdateDownloader uriHandler;
    /**
     * Holds the home fragment from the latest showTab(0); a new one replaces it each time that tab
     * is shown.
     */
    public HomeFragment zujuanFragment;
    /**
     * The fragment showTab last committed; onActivityResult checks it to reach the member tab.
     */
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    public TextView quesCountView;
    /**
     * Set by readLink from IS_FROM_M_WEB and passed to each new home fragment as IS_FROM_M.
     */
    public boolean isFromMWeb;
    public Uri mWebUri;
    /**
     * pendingHomeTab makes the FlagState handler show tab 1, and onResume clears it. The other two
     * flags show tabs 2 and 4. Each flag fires once and is then cleared.
     */
    public boolean pendingHomeworkTab;
    public boolean pendingHomeTab;
    public boolean pendingMemberTab;
    /**
     * Set on every onPause. The TitleValue handler acts only while it is true and clears it after
     * routing one link.
     */
    public boolean shouldHandleUri;
    public int guideStep;
    /**
     * Starts at 0 and is restored from the saved bundle in onCreate, so initListeners shows the
     * tab the user was on before recreation.
     */
    public int checkedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initListeners() {
        View viewById = findViewById(R.id.tv_ques_count);
        // Must be set before any updateQuesCount call, because that method uses this view without
        // a null check.
        quesCountView = (TextView) viewById;
        // The wrapper layouts carry tab indices 0 to 3, and each TabClickListener is given its own
        // index.
        findViewById(R.id.ll_zujuan).
                setOnClickListener(new TabClickListener(this, TAB_ZUJUAN));
        findViewById(R.id.cl_paper_cart)
                .setOnClickListener(new TabClickListener(this, TAB_ZUJUAN + 1));
        ((ConstraintLayout) findViewById(R.id.cl_paper_cart)).getViewTreeObserver()
                .addOnGlobalLayoutListener(new GuideLayoutListener(this));
        ((LinearLayout) findViewById(R.id.ll_task))
                .setOnClickListener(new TabClickListener(this, TAB_ZUJUAN + 1 + 1));
        findViewById(R.id.ll_mine)
                        .setOnClickListener(new TabClickListener(this, TAB_ZUJUAN + 1 + 1 + 1));
        // The tabs themselves: each one's tap plays its animation, and the login-only ones ask to
        // sign in first.
        findViewById(R.id.tab_zujuan).setOnClickListener(new ViewClickHandler(this, 24));
        findViewById(R.id.tab_ques_cart).setOnClickListener(new ClickDispatchListener(this, 16));
        findViewById(R.id.mainBottomTabLesson).setOnClickListener(new DispatchClickListener(this, 22));
        findViewById(R.id.tab_me).setOnClickListener(new ViewClickRouter(this, 20));
        findViewById(R.id.tab_member).setOnClickListener(new ClickDispatcher(this, 22));
        // showTab begins a transaction on fragmentManager, which initData sets, so initData must
        // already have run when this line is reached.
        showTab(checkedIndex);
        // A deep link that opened this screen is routed once the first tab is in place.
        new MainLinkOpener(this).invoke();
    }

    @Override
    public void initViews() {
        // Fetches the basket badge first, then asks for a version check whose result lands in
        // appUpdateData, which initData hands to UpdateCheckHandler. Any null link in the
        // repository chain skips the check silently.
        // The user's activity pop-up is asked for too, when signed in.
        loadBasket();
        AppViewModel appViewModel = getViewModel();
        appViewModel.checkAppUpdate();
        CommonRepository repository = appViewModel.getRepo();
        if (PrefsHelper.getBoolean2("LOGGED_IN", false) && repository != null && repository.getApi() != null) {
            LifecycleBinder.bindLifecycle(appViewModel.getUserActivityLiveData(), repository.getApi().getUserActivity());
        }
    }

    @Override
    public void initData() {
        readLink();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Cached for showTab, which uses it without a null check.
        fragmentManager = supportFragmentManager;
        AppViewModel appViewModel = getViewModel();
        appViewModel.stringData1.observe(this,
                ActionRouter.modeThree);
        AppViewModel appViewModel2 = getViewModel();
        appViewModel2.appUpdateData.observe(this, new UpdateCheckHandler(this,
                TAB_ZUJUAN));
        AppViewModel appViewModel3 = getViewModel();
        appViewModel3.objectData1.observe(this,
                DownloadConsumer.downloadCancel);
        // A dialog appears only for a successful reply with data whose bean asks for a pop-up and
        // lists at least one activity config. An empty or null config list shows nothing.
        getViewModel().getUserActivityLiveData().observe(this, result -> {
            if (result.isSuccess() && result.getData() != null) {
                UserActivityBean bean = result.getData().getData();
                if (bean != null && bean.isPopUpWindow() && bean.getActivityConfigDOS() != null && !bean.getActivityConfigDOS().isEmpty()) {
                    new UserActivityDialog(new UserActivityDialogCheck(bean, this), new UserActivityDialogShow(bean, this))
                            .show(getSupportFragmentManager().beginTransaction(), "UserActivityDialog");
                }
            }
        });
    }

    /** The link extras of the intent this screen was started with, or of the new intent a running screen got. */
    private void readLink() {
        // Both extras are set by UriJumpTask when a deep link opens this screen.
        // SplashRedirectTask and PropagandaActivity set them too.
        isFromMWeb = getIntent().getBooleanExtra("IS_FROM_M_WEB", false);
        String webUri = getIntent().getStringExtra("M_WEB_URI");
        boolean isEmpty = false;
        // A null or empty M_WEB_URI leaves mWebUri as it was. This is why onNewIntent clears it
        // before calling here.
        if (webUri == null || webUri.length() == 0) {
            isEmpty = true;
        }
        if (!isEmpty) {
            mWebUri = Uri.parse(webUri);
        }
    }

    /**
     * This screen is singleTask, so a link tapped while it runs comes here rather than to a new
     * screen; it opens as at creation, and an intent without a link opens none.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent, and readLink would
        // read its old extras.
        setIntent(intent);
        // Cleared because readLink keeps the previous value when the new intent has no link.
        mWebUri = null;
        readLink();
        new MainLinkOpener(this).invoke();
    }

    /**
     * Does nothing when logged out. The reply goes to BasketCallback, which posts a
     * BasketCountEvent that updates the badge.
     */
    public final void loadBasket() {
        if (!PrefsHelper.getBoolean2("LOGGED_IN", false)) {
            return;
        }
        // This is the same stored subject id that BasketCallback attaches to the count event it
        // posts.
        int subjectId = PrefsHelper.getInt2("SUBJECT_ID");
        ApiClient.INSTANCE.createService(BasketApi.class).getBasket(subjectId)
                .enqueue(new BasketCallback());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // getApplicationInfo declares the checked NameNotFoundException. The catch rethrows any
        // throwable unchanged through sneakyThrow, so onCreate needs no throws clause.
        try {
            // checkedIndex is read before super.onCreate, so the restored value is in place before
            // the base class's onCreate runs.
            if (bundle != null) {
                checkedIndex = bundle.getInt("checked_index");
            }
            super.onCreate(bundle);
            SobotBaseUrl.setApi_Host("https://api.sobot.com");
            ZCSobotApi.initSobotSDK(this, "YOUR_SOBOT_APP_KEY", "");
            ZCSobotApi.setSwitchMarkStatus(16, true);
            SobotUIConfig.sobot_titleTextColor = R.color.title;
            SobotUIConfig.sobot_chat_left_link_textColor = R.color.title;
            SobotUIConfig.sobot_chat_file_bgColor = R.color.title;
            SobotUIConfig.sobot_chat_right_bgColor = R.color.title;
            Log.e("MobclickAgent初始化", "初始化开始");
            MobclickAgent.setDebugMode(true);
            UMConfigure.setLogEnabled(true);
            // Without GET_META_DATA, metaData would not be filled in.
            ApplicationInfo applicationInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The channel passed to analytics is the UMENG_CHANNEL entry of the manifest meta-data
            // loaded just above.
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
                    applicationInfo.metaData.getString("UMENG_CHANNEL"), 1, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            Log.e("埋点初始化", "埋点初始化");
            DataAPI.setup("YOUR_DATA_API_APP_ID", "YOUR_DATA_API_SECRET");
            DataAPI.setEnable(true);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UpdateDownloader uri = uriHandler;
        if (uri != null) {
            // Nulling the downloader's context drops its hold on this destroyed screen.
            uri.context = null;
        }
        uriHandler = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(IntValue event) {
        // An IntValue's count goes straight to the badge, with the same hiding and capping rules
        // as any other count.
        updateQuesCount(event.count);
    }

    /** The basket's count after this screen's basket reply or a question added or taken out elsewhere. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(BasketCountEvent event) {
        updateQuesCount(event.getCount());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Asks for the status on every resume and hands the reply to PrivacyAgreementCallback with
        // this activity.
        ApiClient.INSTANCE.createService(BasketStatusApi.class).getStatus()
                .enqueue(new PrivacyAgreementCallback(this));
        pendingHomeTab = false;
        // Sets the badge from the application's stageIds size at once; a later BasketCountEvent
        // can overwrite it.
        updateQuesCount(MainApplication.Companion.getInstance().stageIds.size());
        PrefsHelper.getBoolean2("LOGGED_IN", false);
        // The HTML template is requested for the screen width minus 60, so a 1080-wide screen asks
        // for 1020. The request is skipped if the repository or its api is null.
        int width = DensityUtils.getScreenWidth(this) - 60;
        AppViewModel appViewModel = getViewModel();
        Integer screenWidth = width;
        CommonRepository repository = appViewModel.getRepo();
        if (repository != null) {
            if (repository.getApi() != null) {
                LifecycleBinder.bindLifecycle(appViewModel.getStringLiveData(), repository.getApi().getHtmlTemplate(screenWidth));
            }
        }
    }

    /**
     * checkedIndex changes before any check runs. When a login-only tab opens the login screen
     * instead, the old fragment stays but the new index is still what gets saved. An index outside
     * 0 to 4 changes only checkedIndex. Every tab shown gets a newly built fragment, and nothing
     * is reused.
     */
    public final void showTab(int index) {
        checkedIndex = index;
        if (index != TAB_ZUJUAN) {
            if (index != TAB_ZUJUAN + 1) {
                if (index != TAB_ZUJUAN + 1 + 1) {
                    if (index == TAB_ZUJUAN + 1 + 1 + 1) {
                        ((RadioGroup) findViewById(R.id.bottomNavigationView)).check(R.id.navg1);
                        // Tab 3 is the mine tab, with a MeFragment built from an empty argument
                        // bundle.
                        checkTab(index);
                        FragmentManager mFragmentManager = fragmentManager;
                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                        Bundle arguments = new Bundle();
                        Fragment mFragment = new MeFragment();
                        mFragment.setArguments(arguments);
                        transaction.replace(R.id.fragment_content, mFragment);
                        transaction.commit();
                        currentFragment = mFragment;
                    } else if (index == TAB_ZUJUAN + 4 && !PrefsHelper.getBoolean2("LOGGED_IN", false)) {
                        // For the member tab while logged out, only the login screen opens; the
                        // tab marks and fragment stay as they were.
                        openLogin();
                    } else if (index == TAB_ZUJUAN + 4) {
                        // The member tab, for the subject in use.
                        checkTab(index);
                        Fragment mFragment = MemberFragment.MemberFragmentFactory.newInstance(0,
                                PrefsHelper.getInt2("SUBJECT_ID"), false, true, null);
                        fragmentManager.beginTransaction().replace(R.id.fragment_content, mFragment).commit();
                        currentFragment = mFragment;
                    }
                } else if (PrefsHelper.getBoolean2("LOGGED_IN", false)) {
                    ((RadioGroup) findViewById(R.id.bottomNavigationView)).check(R.id.navg2);
                    checkTab(index);
                    FragmentManager mFragmentManager = fragmentManager;
                    FragmentTransaction transaction = mFragmentManager.beginTransaction();
                    Bundle arguments = new Bundle();
                    Fragment mFragment = new HomeworkListFragment();
                    mFragment.setArguments(arguments);
                    transaction.replace(R.id.fragment_content, mFragment);
                    transaction.commit();
                    currentFragment = mFragment;
                } else {
                    openLogin();
                }
            } else {
                ((RadioGroup) findViewById(R.id.bottomNavigationView)).check(R.id.navg3);
                checkTab(index);
                FragmentManager mFragmentManager = fragmentManager;
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                // Tab 1 is the basket, created by the fragment's factory with a null argument.
                QuesCartFragment factory = QuesCartFragment.Companion.newInstance(null);
                transaction.replace(R.id.fragment_content, factory);
                transaction.commit();
                currentFragment = factory;
            }
        } else {
            ((RadioGroup) findViewById(R.id.bottomNavigationView)).check(R.id.navg_zujuan);
            checkTab(index);
            boolean isFromMWeb = this.isFromMWeb;
            Bundle arguments = new Bundle();
            // The home fragment learns through IS_FROM_M whether this screen was opened from a
            // link.
            arguments.putBoolean("IS_FROM_M", isFromMWeb);
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.setArguments(arguments);
            zujuanFragment = homeFragment;
            FragmentManager mFragmentManager = fragmentManager;
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            HomeFragment mFragment = zujuanFragment;
            transaction.replace(R.id.fragment_content, mFragment);
            transaction.commit();
            currentFragment = mFragment;
        }
    }

    /**
     * A payment started from the member tab answers here, as the payment module starts its screens
     * from the activity: its success has the tab poll its order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Polling happens only when every condition holds: the payment request code, RESULT_OK, a
        // pay_result of "success", and a member fragment as the current fragment. Any other result
        // is ignored.
        if (requestCode == Yipay.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null
                && "success".equals(data.getStringExtra("pay_result")) && currentFragment instanceof MemberFragment) {
            ((MemberFragment) currentFragment).pollOrder();
        }
    }

    /** The bottom tabs show the one at index as chosen. */
    private void checkTab(int index) {
        // For example, index 1 checks tab_ques_cart and unchecks the other four, while an index
        // outside 0 to 4 unchecks all five.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((MainBottomTabView) findViewById(TAB_IDS[i])).setChecked(i == index);
        }
    }

    /** Tab switch from the tab click handlers. */
    public final void switchTab(int index) {
        showTab(index);
    }

    /**
     * First-run guide: its first step points at the subject switch (CallbackDispatcher2), its button hands on to the
     * basket tab (TaggedCallback kind 7) and then ends the guide (DispatchingListener kind 5).
     */
    public final void showGuide() {
        new CallbackDispatcher2(this, 0).onButtonClick();
    }

    /** A guide step's hole over the view (the steps call it by this name). */
    public final void showGuide(View view) {
        highlightView(view);
    }

    public final void highlightView(View view) {
        int[] location = new int[2];
        int i = 0;
        int i2 = 0;
        while (i2 < 2) {
            location[i2] = i;
            i2++;
            i = i;
        }
        // The view's screen position fills location as x then y. The hole runs from that corner
        // out by the view's size, so a 200×80 view at (40, 1700) gives a hole from 40,1700 to
        // 240,1780.
        view.getLocationOnScreen(location);
        int i3 = location[i];
        int i4 = location[1];
        int width = view.getWidth() + i3;
        int height = view.getHeight() + i4;
        GuideLayout guideLayout = (GuideLayout) findViewById(R.id.guide_layout);
        ShadeView maskView = guideLayout.shadeView;
        maskView.holeLeft = i3;
        maskView.holeTop = i4;
        maskView.holeRight = width;
        maskView.holeBottom = height;
        // invalidate makes the shade redraw around the new hole.
        maskView.invalidate();
        // The layout keeps the hole too, to place the arrow and caption around it.
        guideLayout.guideLeft = i3;
        guideLayout.guideTop = i4;
        guideLayout.guideRight = width;
        guideLayout.guideBottom = height;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(StringHolder2 event) {
        // A download's error, posted by the download listeners, is uploaded as a log line.
        String msg = event.text;
        getViewModel().submitMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(FlagState event) {
        // pendingHomeTab takes priority; on that path this event neither reloads the basket nor
        // resets the badge. The two checks below run regardless, so when several flags are set,
        // the last showTab wins. With both homework and member pending, the member tab ends up
        // shown.
        if (pendingHomeTab) {
            showTab(TAB_ZUJUAN + 1);
            pendingHomeTab = false;
        } else if (event.enabled) {
            loadBasket();
        } else {
            // TAB_ZUJUAN is 0 here, so this call hides the badge.
            updateQuesCount(TAB_ZUJUAN);
        }
        if (pendingHomeworkTab) {
            showTab(TAB_ZUJUAN + 1 + 1);
            pendingHomeworkTab = false;
        }
        if (pendingMemberTab) {
            showTab(TAB_ZUJUAN + 4);
            pendingMemberTab = false;
        }
    }

    public final void openLogin() {
        RouterHelper.navigateTo("/login/LoginByMobileActivity");
    }

    /** The login prompt of the login-only tabs. */
    public final void showLoginPrompt() {
        openLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(TitleValue event) {
        // Only acts after a pause. An empty or null title is ignored and leaves the flag set for
        // the next event. Otherwise the link is routed through a new UpdateDownloader and this
        // screen finishes.
        if (shouldHandleUri) {
            String title = event.title;
            if (!(title == null || title.length() == 0)) {
                Uri uri = Uri.parse(event.title);
                mWebUri = uri;
                UpdateDownloader handler = uriHandler = new UpdateDownloader(this, uri);
                handler.routeUri(uri);
                shouldHandleUri = false;
                finish();
            }
        }
    }

    public final AppViewModel getViewModel() {
        // The lazy holder returns the AppViewModel built by ViewModelInitializer.
        return (AppViewModel) viewModel.getValue();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(IntHolder event) {
        // Switches to the posted tab; the login-only tabs open the login screen when logged out.
        showTab(event.getIntValue());
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateQuesCount(int count) {
        // Zero or less hides the badge. Above 99 the badge shows "99+", so 150
        // appears as "99+".
        if (count <= 0) {
            TextView textView = quesCountView;
            textView.setVisibility(View.GONE);
        } else {
            TextView textView2 = quesCountView;
            textView2.setVisibility(View.VISIBLE);
            if (count > 99) {
                TextView textView3 = quesCountView;
                textView3.setText("99+");
                return;
            }
            TextView textView4 = quesCountView;
            textView4.setText(String.valueOf(count));
        }
    }

    /**
     * Serves as the initializer of the lazy viewModel field and runs once, on the first getValue
     * call.
     */
    private final class ViewModelInitializer extends Lambda implements Function0 {

        ViewModelInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return ViewModelLookup.of(MainActivity.this).get(AppViewModel.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(BasketChangedEvent event) {
        // A basket change anywhere triggers a full reload, which does nothing while logged out.
        loadBasket();
    }

    @Override
    public void onPause() {
        super.onPause();
        shouldHandleUri = true;
        MobclickAgent.onPause(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putInt("checked_index", checkedIndex);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

}
