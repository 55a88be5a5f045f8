/*
 * Screen listing an archived paper's questions and adding them to an app-wide set of selected
 * question ids, with a badge showing the set's size. initListeners builds the vertical list, its
 * adapter and the LoadService. initViews depends on that LoadService. When offline it shows the
 * failure state with a retry button. Otherwise it shows loading and requests the archive detail
 * through the view model's repository into archiveDetailLiveData. initData observes that live data
 * with a MultiCallback and wires a click target.
 */
package com.callalio.paper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.NetworkUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.bean.ArchiveDetailResponseBean;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.RetrofitBaseBean;

import app.ui.LiveDataObserver;
import app.ui.RouterHelper;

import app.main.BaseActivity;
import app.main.MainApplication;

import app.paper.callback.ArchiveDetailClickListener;
import app.paper.callback.QuestionSetHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.adapter3.AudioQuestionAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.dialog.ItemChildClickListener;

import app.paper.PaperRepository;

import app.ui.click.QuickAdapter;

import ug.Checks;

import app.callback.MultiCallback;

import app.support.PrefsHelper;

import xf.Lazy;
import xf.LazyKt;

import y3.LiveResult;
import androidx.lifecycle.ViewModelProviders;

import app.elite.EliteViewModel;

import z6.LoadService;

@Route(path = "/paper/ArchiveDetailActivity")
public final class ArchiveDetailActivity extends BaseActivity {
    public int subjectId;
    public int archiveId;
    public boolean loggedIn;
    public LoadService loadingHelper;
    public List<Question> questions;
    public final AudioQuestionAdapter adapter;
    public final HashSet<Integer> selectedQuestionIds;
    public final Lazy viewModel;

    @Override
    public int getLayoutId() {
        return 2131492893;
    }

    public ArchiveDetailActivity() {
        // The list assigned to questions is the same list handed to the adapter, so
        // collectQuestions walks the questions the adapter was built with.
        ArrayList list = (ArrayList) (this.questions = new ArrayList<>());
        this.adapter = new AudioQuestionAdapter(list, false, null, 6);
        // The set comes from the application component, not this activity. The badge therefore
        // counts every id in that shared set, including ones added elsewhere.
        this.selectedQuestionIds = MainApplication.Companion.getComponent().selectedQuestionIds;
        final class ViewModelInitializer extends Lambda implements Function0 {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public EliteViewModel invoke() {
                return (EliteViewModel) ViewModelProviders.of(ArchiveDetailActivity.this).get(EliteViewModel.class);
            }
        }
        // The view model is only created, scoped to this activity, on the first getValue call.
        // Both initViews and initData trigger it.
        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    @Override
    public void initListeners() {
        RecyclerView recyclerView = (RecyclerView) findViewById(2131297194);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((RecyclerView) findViewById(2131297194)).setAdapter(this.adapter);
        this.adapter.onItemChildClickListener = new ItemChildClickListener(this);
        LoadService.Builder builder = new LoadService.Builder((RecyclerView) findViewById(2131297194));
        // The loader wraps the RecyclerView and uses this adapter as its content target. It has a
        // custom layout and a background colour, and its own retry view is hidden.
        builder.target = this.adapter;
        builder.layoutId = 2131492998;
        builder.setBackgroundColor(2131099869);
        builder.retryViewVisible = false;
        this.loadingHelper = builder.build();
        // Sets the badge from the shared set's size at setup. The badge does not follow later
        // changes to the set unless updateBadge is called again.
        updateBadge();
    }

    @Override
    public void initViews() {
        // Without a connection, show the error view with its retry button instead of loading
        if (NetworkUtils.isNetworkUnavailable()) {
            // loadingHelper must already be built by initListeners. requireNotNull throws if
            // initViews runs first.
            LoadService loadService = this.loadingHelper;
            Checks.requireNotNull(loadService);
            loadService.showFailure();
            QuickAdapter baseQuickAdapter = this.adapter;
            View inflate = getLayoutInflater().inflate(2131492981, (RecyclerView) findViewById(2131297194), false);
            ((Button) inflate.findViewById(2131296450)).setOnClickListener(new ArchiveDetailClickListener(this, 1));
            baseQuickAdapter.setEmptyView(inflate);
            return;
        }
        // A missing extra yields archive id 0, and that id is still sent with the request.
        this.archiveId = getIntent().getIntExtra("archive_id", 0);
        LoadService loadService2 = this.loadingHelper;
        Checks.requireNotNull(loadService2);
        loadService2.showLoading();
        // The subject id comes from preferences, not the intent. Both ids are sent as decimal
        // strings.
        this.subjectId = PrefsHelper.getInt2("SUBJECT_ID");
        EliteViewModel eliteViewModel = (EliteViewModel) this.viewModel.getValue();
        String valueOf = String.valueOf(this.subjectId);
        String valueOf2 = String.valueOf(this.archiveId);
        Objects.requireNonNull(eliteViewModel);
        Checks.requireNonNullParam(valueOf, "subjectId");
        Checks.requireNonNullParam(valueOf2, "archiveId");
        PaperRepository paperRepository = eliteViewModel.repository;
        // With no repository, nothing is requested after showLoading, and no shown code moves the
        // loader out of the loading state.
        if (paperRepository != null) {
            LiveResult<RetrofitBaseBean<RetrofitBaseBean<ArchiveDetailResponseBean>>> liveResult = eliteViewModel.archiveDetailLiveData;
            Checks.requireNonNullParam(liveResult, "liveData");
            LiveDataObserver.observeRequest(liveResult, true, paperRepository.api.getArchiveDetail(valueOf, valueOf2));
        }
    }

    @Override
    public void initData() {
        // A missing preference reads as not logged in.
        this.loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false);
        ((EliteViewModel) this.viewModel.getValue()).archiveDetailLiveData.observe(this, new MultiCallback(this));
        ((ConstraintLayout) findViewById(2131296525)).setOnClickListener(new ArchiveDetailClickListener(this, 0));
    }

    public final void updateBadge() {
        int size = this.selectedQuestionIds.size();
        // An empty set hides the badge. Sizes 1 to 99 show the number, and anything above 99 is
        // capped. For example, 5 shows "5" and 120 shows "99+".
        if (size <= 0) {
            ((TextView) findViewById(2131297939)).setVisibility(8);
            return;
        }
        ((TextView) findViewById(2131297939)).setVisibility(0);
        if (size > 99) {
            ((TextView) findViewById(2131297939)).setText("99+");
            return;
        }
        ((TextView) findViewById(2131297939)).setText(String.valueOf(size));
    }

    public final void navigateToLogin() {
        // Opens the mobile login screen by route path. The current activity is not finished.
        RouterHelper.navigateTo("/login/LoginByMobileActivity");
    }

    /**
     * Adds every question not flagged as a section to the shared set through QuestionSetHelper.
     * This method does not refresh the badge itself.
     */
    public final void collectQuestions() {
        for (Question question : this.questions) {
            if (!question.isSection()) {
                QuestionSetHelper.addToSet(question, this.selectedQuestionIds);
            }
        }
    }
}
