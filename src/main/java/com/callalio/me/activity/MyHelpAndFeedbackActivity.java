/*
 * Help and feedback hub that loads a menu list through AppViewModel and opens feedback screens in
 * response to FlagHolder events. initViews starts the menu request, which publishes into
 * menuListData, and initData observes that data with MultiCallback. initData also wires the two
 * row layouts to HelpClickListener variants 0 and 1, while initListeners gives the toolbar button
 * variant 2. loggedIn starts from the "LOGGED_IN" preference and is overwritten by every
 * FlagHolder event. pendingAction chooses which screen an event opens, and both onEvent and
 * onResume set it back to 0.
 */
package com.callalio.me.activity;

import android.content.Intent;
import android.widget.RelativeLayout;

import app.classes.MenuFragment;

import app.classroom.HelpClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.bean.MenuResponseBean;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.view.CommonToolbar;
import com.callalio.me.R;

import app.model4.FlagHolder;

import http.CallLauncher;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import ji.b_2;

import kotlin.jvm.internal.Lambda;

import app.main.BaseActivity;

import app.callback.MultiCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.pager.FragmentListPagerAdapter;

import repository.AppRepository;

import service.FeedbackApi;

import app.support.PrefsHelper;

import app.vm.AppViewModel;

import xf.c_2;
import xf.d_2;

import y3.c0_2;
import y3.q_2;

@Route(path = "/me/MyHelpAndFeedbackActivity")
public final class MyHelpAndFeedbackActivity extends BaseActivity {
    public static final int DEFAULT_ACTION = 0;
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<MenuFragment> items = new ArrayList<>();
    public final c_2 viewModel$delegate;
    public boolean loggedIn;
    public int pendingAction;
    public FragmentListPagerAdapter pagerAdapter;

    {
        final class ViewModelLoader extends Lambda<Object> implements Function0<Object> {
            ViewModelLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (AppViewModel) c0_2.b(MyHelpAndFeedbackActivity.this).a(AppViewModel.class);
            }
        }
        this.viewModel$delegate = d_2.a(new ViewModelLoader());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    public void initViews() {
        AppViewModel viewModel = (AppViewModel) this.viewModel$delegate.getValue();
        AppRepository repository = viewModel.repository;
        // A null anywhere along repository, api and call stops silently, leaving menuListData
        // without a new value.
        if (repository != null) {
            q_2<RetrofitBaseBean<RetrofitBaseBean<ArrayList<MenuResponseBean>>>> liveData = viewModel.menuListData;
            FeedbackApi api = repository.api;
            if (api != null) {
                b_2<RetrofitBaseBean<ArrayList<MenuResponseBean>>> call = api.getMenuList();
                if (call != null) {
                    CallLauncher.launch(liveData, true, call);
                }
            }
        }
    }

    @Override
    public void initListeners() {
        ((CommonToolbar) findViewById(R.id.toolbar)).setRightButton("", 2131099774, new HelpClickListener(this, 2));
    }

    @Override
    public void initData() {
        this.loggedIn = PrefsHelper.getBoolean("LOGGED_IN", false);
        ((RelativeLayout) findViewById(R.id.layout_query_station_detail)).setOnClickListener(new HelpClickListener(this, 0));
        ((RelativeLayout) findViewById(R.id.layout_my_feedback)).setOnClickListener(new HelpClickListener(this, 1));
        ((AppViewModel) this.viewModel$delegate.getValue()).menuListData.d(this, new MultiCallback(this));
    }

    /**
     * EventBus delivers this on the main thread, so the startActivity calls below run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(FlagHolder event) {
        this.loggedIn = event.enabled;
        // pendingAction 1 opens MyFeedbackActivity, 2 opens FeedbackActivity with null paper,
        // stage and subject extras, and any other value, including 0, opens nothing.
        int i = this.pendingAction;
        if (i != 1) {
            if (i == 2) {
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("PAPER_ID", (String) null);
                intent.putExtra("STAGE_NAME", (String) null);
                intent.putExtra("SUBJECT_NAME", (String) null);
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(this, MyFeedbackActivity.class));
        }
        // Resetting after each event keeps a later event from reopening the same screen.
        this.pendingAction = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen clears any pending action, so only an event that arrives before
        // the next resume can act on it.
        this.pendingAction = 0;
    }
}
