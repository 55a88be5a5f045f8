/*
 * Entry screen that first deals with the user agreement and then, 1500 ms later, hands off either
 * to a deep link or to the normal redirect. While SHOW_USER_AGREEMENT is true, the default, only
 * the agreement dialog is shown and its listener takes over from there. Otherwise analytics is set
 * up and navigateNext schedules one timer task. onCreate also injects router-wired fields and
 * launches DeleteApkTask in a coroutine scope.
 */
package com.callalio.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.main.BaseActivity;
import app.main.MainApplication;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.soldatix.autotrack.android.sdk.DataAPI;
import com.callalio.main.R;

import coroutine.Builders;
import coroutine.ScopeHolder;

import app.dialog.AgreementDialogFragment;

import java.util.Timer;

import app.guide.AgreementDialogListener;
import app.guide.DeleteApkTask;
import app.guide.SplashRedirectTask;

import router.RouterCore;
import router.RouterLauncher;

import app.support.PrefsHelper;

public final class SplashActivity extends BaseActivity {

    @Override
    public void initListeners() {
        // This defaults to true, so a fresh install sees the agreement first. On that path
        // navigateNext is not called here.
        if (PrefsHelper.getBoolean2("SHOW_USER_AGREEMENT", true)) {
            Bundle args = new Bundle();
            AgreementDialogFragment dialogFrag = new AgreementDialogFragment();
            dialogFrag.setArguments(args);
            dialogFrag.listener = new AgreementDialogListener(this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            dialogFrag.show(fragmentManager.beginTransaction(), null);
            return;
        }
        DataAPI.init(MainApplication.Companion.getInstance(), "", "组卷网");
        navigateNext();
    }

    public final void navigateNext() {
        Intent intent = getIntent();
        // For a VIEW intent, a missing link or one whose scheme is not zujuan or whose host is not
        // native returns with no redirect scheduled. A matching link with a non-empty target goes
        // to UriJumpTask. A matching link without a target falls through to the normal redirect.
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            String scheme = uri.getScheme();
            if (scheme == null || scheme.hashCode() != -690885517 || !scheme.equals("zujuan")
                    || !"native".equals(uri.getHost())) {
                return;
            }
            String target = uri.getQueryParameter("target");
            if (!(target == null || target.length() == 0)) {
                // Each call creates a new Timer, and the task runs on that timer's thread after
                // 1500 ms.
                new Timer().schedule(new UriJumpTask(uri, this), 1500);
                return;
            }
        }
        new Timer().schedule(new SplashRedirectTask(this), 1500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject autowired fields through the router's autowired service
        ILogger logger = RouterCore.logger;
        AutowiredService service = (AutowiredService) RouterLauncher.getInstance()
                .build("/arouter/service/autowired").navigation();
        // When the router returns no autowired service, injection is skipped with no error.
        if (service != null) {
            service.autowire(this);
        }
        Builders.launch(ScopeHolder.scope, null, 0, new DeleteApkTask(this, null), 3, null);
    }

    @Override
    public void initData() {
    }

    public static final int INITIAL_VALUE = 0;
}
