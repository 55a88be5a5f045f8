package com.callalio.main.activity;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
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

import net.garrobex.ApiService;

import app.main.ActionRouter;
import app.main.BaseActivity;
import app.main.DownloadConsumer;
import app.main.MainApplication;

import call.ApiCall;

import app.common.UpdateDownloader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sobot.chat.SobotUIConfig;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.apiUtils.SobotBaseUrl;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.soldatix.autotrack.android.sdk.DataAPI;
import com.callalio.common.bean.AppUpdateInfo;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.main.R;
import com.callalio.main.view.GuideLayout;

import app.model4.BasketChangedEvent;
import app.model4.FlagHolder;
import app.model4.IntParams;
import app.model4.IntValue;
import app.model4.NameValue;
import app.model4.TitleValue;

import app.basket.BasketFragment;
import app.basket.HomeFragment;
import app.basket.HomeworkListFragment;
import app.basket.MeFragment;

import function.Producer;

import helper.CallHelper;
import app.ui.RouterHelper;

import net.garrobex.ApiClient;

import java.util.HashMap;

import lambda.BaseLambda;

import lazy.LazyFactory;
import lazy.LazyValue;

import lifecycle.ObservableData;
import lifecycle.ViewModelLookup;

import app.guide.AgreementResponseCallback;
import app.guide.GuideLayoutListener;
import app.guide.TabClickListener;
import app.guide.UpdateCheckHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import repository.MainRepository;

import service.BasketApi;
import service.BasketStatusApi;

import app.support.DensityUtils;
import app.support.PrefsHelper;

import app.vm.AppViewModel;

import widget.MaskView;

/**
 * Main screen with four bottom tabs. Each tab swaps a fresh fragment into fragment_content, and
 * EventBus events keep the basket badge and the current tab in step.
 */
@Route(path = "/main/MainActivity")
public final class MainActivity extends BaseActivity {

    /**
     * Tab indices are offsets from this: 0 home, 1 basket, 2 homework list (login required), 3
     * mine.
     */
    public static final int TAB_ZUJUAN = 0;
    public final LazyValue viewModel = LazyFactory.create(new ViewModelInitializer());
    public UpdateDownloader uriHandler;
    public HomeFragment zujuanFragment;
    public FragmentManager fragmentManager;
    public TextView quesCountView;
    public boolean isFromMWeb;
    public Uri mWebUri;
    public boolean pendingCartTab;
    public boolean pendingZujuanTab;
    public boolean shouldHandleUri;
    /**
     * Saved in onSaveInstanceState and read back in onCreate, so a recreated activity reopens the
     * same tab; it is 0 on a fresh start.
     */
    public int checkedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initListeners() {
        View viewById = findViewById(R.id.tv_ques_count);
        quesCountView = (TextView) viewById;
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
        // checkedIndex is 0 here unless onCreate restored it from saved state.
        showTab(checkedIndex);
    }

    @Override
    public void initViews() {
        // Fetches the basket badge first, then asks for a version check whose result lands in
        // appUpdateData, which initData hands to UpdateCheckHandler. Any null link in the
        // repository chain skips the check silently.
        loadBasket();
        AppViewModel appViewModel = getViewModel();
        MainRepository repository = appViewModel.repository;
        if (repository != null) {
            ObservableData<RetrofitBaseBean<RetrofitBaseBean<AppUpdateInfo>>> liveData = appViewModel.appUpdateData;
            ApiService api = repository.api;
            if (api != null) {
                ApiCall<RetrofitBaseBean<AppUpdateInfo>> call = api.checkAppVersion();
                if (call != null) {
                    CallHelper.enqueue(liveData, true, call);
                }
            }
        }
    }

    @Override
    public void initData() {
        // Both extras are set by UriJumpTask when a deep link opens this screen.
        isFromMWeb = getIntent().getBooleanExtra("IS_FROM_M_WEB", false);
        String webUri = getIntent().getStringExtra("M_WEB_URI");
        boolean isEmpty = false;
        // A missing or empty M_WEB_URI leaves mWebUri unchanged.
        if (webUri == null || webUri.length() == 0) {
            isEmpty = true;
        }
        if (!isEmpty) {
            mWebUri = Uri.parse(webUri);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // showTab dereferences this field, so it must be assigned before the first showTab call.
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
    }

    /**
     * Does nothing when logged out. The reply goes to BasketCallback, which posts an IntValue that
     * updates the badge.
     */
    public final void loadBasket() {
        if (!PrefsHelper.getBoolean2("LOGGED_IN", false)) {
            return;
        }
        int subjectId = PrefsHelper.getInt2("SUBJECT_ID");
        ApiClient.INSTANCE.createService(BasketApi.class).getBasket(subjectId)
                .enqueue(new BasketCallback());
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (bundle != null) {
                // Restored before super.onCreate so the index is in place before anything the base
                // class runs.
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
            // 128 is PackageManager.GET_META_DATA. Without it, metaData would not be filled in.
            ApplicationInfo applicationInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), 128);
            // The manifest must declare application meta-data; with none, metaData is null and
            // this line throws.
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
                    applicationInfo.metaData.getString("UMENG_CHANNEL"), 1, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            Log.e("埋点初始化", "埋点初始化");
            DataAPI.setup("YOUR_DATA_API_APP_ID", "YOUR_DATA_API_SECRET");
            DataAPI.setEnable(true);
        } catch (Throwable throwable) {
            // Rethrows the checked NameNotFoundException from getApplicationInfo unchanged, since
            // onCreate cannot declare it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the downloader's reference to this activity so it no longer points at a destroyed
        // context.
        UpdateDownloader uri = uriHandler;
        if (uri != null) {
            uri.context = null;
        }
        uriHandler = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(IntValue event) {
        // The count comes from BasketCallback: the total items across all basket sections.
        updateQuesCount(event.count);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ApiClient.INSTANCE.createService(BasketStatusApi.class).getStatus()
                .enqueue(new AgreementResponseCallback(this));
        // Cleared on every resume, so a pending switch to tab 1 only survives until the next
        // resume.
        pendingZujuanTab = false;
        // Re-syncs the badge from the ids BasketCallback stored, in case the basket changed on
        // another screen.
        updateQuesCount(MainApplication.Companion.getInstance().stageIds.size());
        PrefsHelper.getBoolean2("LOGGED_IN", false);
        // Subtracts 60 before posting; a width of 1080 posts 1020. The reply goes to stringData1.
        int width = DensityUtils.getScreenWidth(this) - 60;
        AppViewModel appViewModel = getViewModel();
        Integer screenWidth = width;
        MainRepository repository = appViewModel.repository;
        if (repository != null) {
            ObservableData<RetrofitBaseBean<RetrofitBaseBean<String>>> liveData = appViewModel.stringData1;
            ApiService api = repository.api;
            if (api != null) {
                ApiCall<RetrofitBaseBean<String>> call = api.postScreenWidth(screenWidth);
                if (call != null) {
                    CallHelper.enqueue(liveData, true, call);
                }
            }
        }
    }

    /**
     * checkedIndex is recorded even when index 2 ends at the login screen or the index matches no
     * tab. Every call builds a new fragment, so reselecting a tab recreates it.
     */
    public final void showTab(int index) {
        checkedIndex = index;
        if (index != TAB_ZUJUAN) {
            if (index != TAB_ZUJUAN + 1) {
                if (index != TAB_ZUJUAN + 1 + 1) {
                    if (index == TAB_ZUJUAN + 1 + 1 + 1) {
                        ((RadioGroup) findViewById(R.id.bottomNavigationView)).check(R.id.navg1);
                        FragmentManager mFragmentManager = fragmentManager;
                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                        Bundle arguments = new Bundle();
                        Fragment mFragment = new MeFragment();
                        mFragment.setArguments(arguments);
                        transaction.replace(R.id.fragment_content, mFragment);
                        transaction.commit();
                    }
                } else if (PrefsHelper.getBoolean2("LOGGED_IN", false)) {
                    ((RadioGroup) findViewById(R.id.bottomNavigationView)).check(R.id.navg2);
                    FragmentManager mFragmentManager = fragmentManager;
                    FragmentTransaction transaction = mFragmentManager.beginTransaction();
                    Bundle arguments = new Bundle();
                    Fragment mFragment = new HomeworkListFragment();
                    mFragment.setArguments(arguments);
                    transaction.replace(R.id.fragment_content, mFragment);
                    transaction.commit();
                } else {
                    openLogin();
                }
            } else {
                ((RadioGroup) findViewById(R.id.bottomNavigationView)).check(R.id.navg3);
                FragmentManager mFragmentManager = fragmentManager;
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                // Created with a null subject, unlike QuesCartActivity, which passes an id.
                BasketFragment factory = BasketFragment.Companion.create(null);
                transaction.replace(R.id.fragment_content, factory);
                transaction.commit();
            }
        } else {
            ((RadioGroup) findViewById(R.id.bottomNavigationView)).check(R.id.navg_zujuan);
            boolean isFromMWeb = this.isFromMWeb;
            Bundle arguments = new Bundle();
            // Tells the home fragment whether this launch came from a deep link.
            arguments.putBoolean("IS_FROM_M", isFromMWeb);
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.setArguments(arguments);
            // Keeps the most recently created home fragment.
            zujuanFragment = homeFragment;
            FragmentManager mFragmentManager = fragmentManager;
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            HomeFragment mFragment = zujuanFragment;
            transaction.replace(R.id.fragment_content, mFragment);
            transaction.commit();
        }
    }

    /**
     * Copies the view's on-screen rectangle into the guide overlay, so the mask cuts a hole over
     * the view.
     */
    public final void highlightView(View view) {
        int[] location = new int[2];
        int i = 0;
        int i2 = 0;
        while (i2 < 2) {
            location[i2] = i;
            i2++;
            i = i;
        }
        view.getLocationOnScreen(location);
        // x is location[0] and y is location[1].
        int i3 = location[i];
        int i4 = location[1];
        // The right and bottom edges are origin plus size: x 40 with width 200 gives 240.
        int width = view.getWidth() + i3;
        int height = view.getHeight() + i4;
        GuideLayout guideLayout = (GuideLayout) findViewById(R.id.guideLayout);
        MaskView maskView = guideLayout.maskView;
        maskView.holeLeft = i3;
        maskView.holeTop = i4;
        maskView.holeRight = width;
        maskView.holeBottom = height;
        // The hole fields are assigned directly, so the mask must be redrawn to show them.
        maskView.invalidate();
        // These four receive left, top, right and bottom, in that order, whatever their names say.
        guideLayout.leftInset = i3;
        guideLayout.bottomInset = i4;
        guideLayout.anchorX = width;
        guideLayout.topInset = height;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(NameValue event) {
        String msg = event.name;
        HashMap hashMap = new HashMap();
        hashMap.put("key", msg);
        ((AppViewModel) getViewModel()).requestByParams(hashMap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(FlagHolder event) {
        if (pendingZujuanTab) {
            showTab(TAB_ZUJUAN + 1);
            pendingZujuanTab = false;
        } else if (event.enabled) {
            loadBasket();
        } else {
            // TAB_ZUJUAN is 0 here, used as a count, so the badge is hidden.
            updateQuesCount(TAB_ZUJUAN);
        }
        if (pendingCartTab) {
            showTab(TAB_ZUJUAN + 1 + 1);
            pendingCartTab = false;
        }
    }

    public final void openLogin() {
        RouterHelper.navigateTo("/login/LoginByMobileActivity");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(TitleValue event) {
        // Acts only after the activity has paused at least once, and only once per pause. It
        // routes the URI and then closes this screen.
        if (shouldHandleUri) {
            String title = event.title;
            if (!(title == null || title.length() == 0)) {
                Uri uri = Uri.parse(event.title);
                mWebUri = uri;
                // Kept in uriHandler so onDestroy can clear its context.
                UpdateDownloader handler = uriHandler = new UpdateDownloader(this, uri);
                handler.routeUri(uri);
                shouldHandleUri = false;
                finish();
            }
        }
    }

    public final AppViewModel getViewModel() {
        return (AppViewModel) viewModel.getValue();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(IntParams event) {
        // Tab 2 requires login; otherwise the login screen opens.
        showTab(TAB_ZUJUAN + 1 + 1);
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateQuesCount(int count) {
        // Zero or less hides the badge (8 is View.GONE). Above 99 the badge shows "99+", so 150
        // appears as "99+".
        if (count <= 0) {
            TextView textView = quesCountView;
            textView.setVisibility(8);
        } else {
            TextView textView2 = quesCountView;
            textView2.setVisibility(0);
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
     * Resolves AppViewModel on the first getViewModel call; later calls reuse the same instance.
     */
    private final class ViewModelInitializer extends BaseLambda implements Producer {

        ViewModelInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return (AppViewModel) ViewModelLookup.of(MainActivity.this).get(AppViewModel.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(BasketChangedEvent event) {
        loadBasket();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Arms the one-shot URI handling in onEvent(TitleValue).
        shouldHandleUri = true;
        MobclickAgent.onPause(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate before super.onCreate.
        outState.putInt("checked_index", checkedIndex);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
