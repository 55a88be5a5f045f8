/*
 * Wrong-question practice screen routed at /paper/WrongQuestionActivity. createBinder copies the
 * homework id and name from the intent into WrongQuesHomeViewModel and resolves the subject id. It
 * then returns a composable lambda that wraps WrongQuestionContent in AppTheme. onResume reloads
 * the basket ids for the current subject, and onEvent handles FlagHolder events on the main
 * thread.
 */
package com.callalio.paper.activity;

import android.media.MediaPlayer;

import arch.ViewModelLookup;
import app.main.ViewBindingBase;
import checks.Checks;
import composable.ComposableLambdas;
import compose.UiComposer;
import core.LazyFactory;
import core.LazyValue;
import core.VoidValue;
import app.model4.FlagHolder;
import functions.Func0;
import functions.Func2;
import app.support.PrefsHelper;
import router.Router;
import app.text.TextEmptyUtils;
import app.theme3.AppTheme;
import wrongquestion.WrongQuesHomeViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 错题重练主界面Activity
 */
@Route(path = "/paper/WrongQuestionActivity")
public final class WrongQuestionActivity extends ViewBindingBase {
    /**
     * The player is created on first access, reset in onStop and released in onDestroy.
     */
    public final LazyValue mediaPlayer = LazyFactory.create(MediaPlayerFactory.INSTANCE);
    /**
     * Each of these three lazies reads its intent extra once, on first getValue; getStringExtra
     * gives null when the extra is missing.
     */
    public final LazyValue homeworkId = LazyFactory.create(new Func0<String>() {
        @Override
        public String invoke() {
            return WrongQuestionActivity.this.getIntent().getStringExtra("homework_id");
        }
    });
    public final LazyValue subjectId = LazyFactory.create(new Func0<String>() {
        @Override
        public String invoke() {
            return WrongQuestionActivity.this.getIntent().getStringExtra("subject_id");
        }
    });
    public final LazyValue homeworkName = LazyFactory.create(new Func0<String>() {
        @Override
        public String invoke() {
            return WrongQuestionActivity.this.getIntent().getStringExtra("homework_name");
        }
    });
    /**
     * View model looked up for this activity; getViewModel, onEvent and onResume all share this
     * one instance.
     */
    public final LazyValue viewModel = LazyFactory.create(new Func0<WrongQuesHomeViewModel>() {
        @Override
        public WrongQuesHomeViewModel invoke() {
            return (WrongQuesHomeViewModel) ViewModelLookup.of(WrongQuestionActivity.this).get(WrongQuesHomeViewModel.class);
        }
    });

    @Override
    public void initViews() {
    }

    @Override
    public Func2<UiComposer, Integer, VoidValue> createBinder() {
        WrongQuesHomeViewModel viewModel = getViewModel();
        // The homework id and name are written into the homework state before any content is
        // drawn, so the first drawing pass already sees them.
        viewModel.getHomeworkState().getHomeworkId().setValue((String) this.homeworkId.getValue());
        viewModel.getHomeworkState().getHomeworkName().setValue((String) this.homeworkName.getValue());
        WrongQuesHomeViewModel homeViewModel = getViewModel();
        String subjectIdExtra = (String) this.subjectId.getValue();
        Objects.requireNonNull(homeViewModel);
        int subject;
        // Fall back to the stored subject when no subject id was passed in
        if (subjectIdExtra == null || TextEmptyUtils.isBlank(subjectIdExtra)) {
            // A stored wrong-question subject of 0 or less falls back to SUBJECT_ID.
            subject = PrefsHelper.getInt2("WRONG_QUES_SUBJECT_ID");
            if (subject <= 0) {
                subject = PrefsHelper.getInt2("SUBJECT_ID");
            }
        } else {
            // "12" gives 12, while a non-blank value that is not an integer, such as "abc", makes
            // parseInt throw NumberFormatException.
            subject = Integer.parseInt(subjectIdExtra);
        }
        // The subject is set before the lambda is built, so later getSubjectId calls from onEvent
        // and onResume return it.
        homeViewModel.setSubjectId(subject);
        return (Func2<UiComposer, Integer, VoidValue>) (Func2) ComposableLambdas.createLambdaInstance(-985532559, true, new Func2<UiComposer, Integer, VoidValue>() {
            @Override
            public VoidValue invoke(UiComposer composer, Integer num) {
                UiComposer composer2 = composer;
                // The outer lambda skips in the same way as the content, so with num 2 and a
                // skipping composer AppTheme is not applied again.
                if (((num.intValue() & 11) ^ 2) == 0 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    AppTheme.apply(false, (Func2) ComposableLambdas.createLambda(composer2, -819896126, true, new WrongQuestionContent(WrongQuestionActivity.this)), composer2, 48, 1);
                }
                return VoidValue.INSTANCE;
            }
        });
    }

    @Override
    public void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(FlagHolder flagHolder) {
        Checks.checkParameter(flagHolder, "event");
        WrongQuesHomeViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        Checks.checkParameter(this, "activity");
        // With lastLoadedPage at 0, the event opens QuesCartActivity with the current subject id;
        // with any other page it sets loggedIn to true instead.
        if (viewModel.lastLoadedPage == 0) {
            Router.getInstance().build("/main/QuesCartActivity").withInt("subject_id", viewModel.getSubjectId()).navigation();
        } else {
            viewModel.loggedIn.setValue(Boolean.TRUE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WrongQuesHomeViewModel viewModel = getViewModel();
        // Runs on every resume, so the basket ids are refreshed whenever the user comes back from
        // another screen.
        viewModel.loadBasketIds(viewModel.getSubjectId());
    }

    @Override
    public void onStop() {
        ((MediaPlayer) this.mediaPlayer.getValue()).reset();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        ((MediaPlayer) this.mediaPlayer.getValue()).release();
        super.onDestroy();
    }

    public final WrongQuesHomeViewModel getViewModel() {
        return (WrongQuesHomeViewModel) this.viewModel.getValue();
    }
}
