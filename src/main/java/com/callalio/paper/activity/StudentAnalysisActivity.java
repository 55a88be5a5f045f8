/*
 * Screen for analysing how students answered, routed at /paper/StudentAnalysisActivity. initViews
 * shows loading, picks the subject id from preferences and asks AppViewModel for the homework
 * filter options. initData wires the filter button and three sort headers to
 * StudentAnalysisFilterClickListener. It also observes both the filter options and
 * EliteViewModel's obleDexLiveData through StudentAnalysisCallback. loadAnalysisData then requests
 * the analysis for the chosen subject condition, class and time condition, which must be set
 * first. The public list, score and filter text fields are the state those callbacks share, and
 * the adapter is built lazily over analysisList.
 */
package com.callalio.paper.activity;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.adapter3.StudentAnalysisAdapter;
import api.FeedbackApi;
import arch.LiveResult;
import arch.ViewModelLookup;
import app.main.BaseActivity;
import call.ApiCall;
import checks.Checks;
import core.LazyFactory;
import core.LazyValue;
import data.CommonRepository;
import app.dialog.ItemChildClickListener;
import app.elite.EliteViewModel;
import functions.Func0;
import helper.Requests;
import app.paper.callback.StudentAnalysisCallback;
import app.paper.callback.StudentAnalysisFilterClickListener;
import app.filter.ChoicePopup;
import app.filter.ClassFilterPopup;
import app.filter.StageSubjectPopup;
import app.support.PrefsHelper;
import repository.PaperRepository;
import res.ContextDrawables;
import app.vm.AppViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.bean.ClassBean;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.kt.HomeworkFilterBean;
import com.callalio.common.bean.kt.StageSubjectConditionBean;
import com.callalio.common.bean.kt.SubjectConditionBean;
import com.callalio.common.bean.kt.TimeConditionBean;
import com.callalio.paper.R;
import com.callalio.paper.bean.AnalysisBean;
import com.callalio.paper.bean.AnalysisStudentGainRateBean;
import com.callalio.paper.bean.Knowledge;
import com.callalio.paper.bean.StudentStats;
import com.callalio.paper.bean.ObleDexBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Description: 学生做题分析
 */
@Route(path = "/paper/StudentAnalysisActivity")
public final class StudentAnalysisActivity extends BaseActivity {
    public static final int ZERO_SUBJECT = 0;
    /**
     * Set in initViews from WRONG_QUES_SUBJECT_ID when that value is positive, otherwise from
     * SUBJECT_ID.
     */
    public int subjectId;
    public HomeworkFilterBean homeworkFilter;
    public List<ClassBean> classList;
    public ClassBean classBean;
    public String className;
    public ChoicePopup<TimeConditionBean> timeConditionLiveData;
    public StageSubjectPopup filterRepository;
    public ClassFilterPopup analysisRepository;
    public StageSubjectConditionBean stageSubjectCondition;
    public SubjectConditionBean subjectCondition;
    public TimeConditionBean timeCondition;
    /**
     * This list object is passed to the StudentAnalysisAdapter constructor the first time
     * getAdapter runs.
     */
    public List<AnalysisBean> analysisList = new ArrayList<>();
    public List<StudentStats> studentStatsList = new ArrayList<>();
    public List<StudentStats> studentStatsListSecond = new ArrayList<>();
    public List<StudentStats> studentStatsListThird = new ArrayList<>();
    public List<StudentStats> studentStatsListFourth = new ArrayList<>();
    public float scoreRateX = 0F;
    public float scoreRateY = 0F;
    public float scoreRateZ = 0F;
    public float scoreRateW = 0F;
    public List<AnalysisStudentGainRateBean> gainRateList = new ArrayList<>();
    public ArrayList<Knowledge> knowledgeList = new ArrayList<>();
    public ArrayList<Knowledge> knowledgeListSecond = new ArrayList<>();
    /**
     * Four level labels, ordered from best to worst: excellent, good, average and poor.
     */
    public final String levelLabelTop = "优秀";
    public final String levelLabelSecond = "良好";
    public final String levelLabelThird = "一般";
    public final String levelLabelLow = "较差";
    public String filterTextOne = "";
    public String filterTextTwo = "";
    public String filterTextThree = "";
    public String filterTextFour = "";
    /**
     * Built on the first getAdapter call, which initData makes when it sets the item child click
     * listener.
     */
    public final LazyValue adapterLazy = LazyFactory.create(new Func0<StudentAnalysisAdapter>() {
        @Override
        public final StudentAnalysisAdapter invoke() {
            return new StudentAnalysisAdapter(StudentAnalysisActivity.this.analysisList);
        }
    });
    /**
     * AppViewModel looked up for this activity; it holds homeworkFilterData, which initViews fills
     * and initData observes.
     */
    public final LazyValue filterViewModelLazy = LazyFactory.create(new Func0<AppViewModel>() {
        @Override
        public final AppViewModel invoke() {
            return (AppViewModel) ViewModelLookup.of(StudentAnalysisActivity.this).get(AppViewModel.class);
        }
    });
    /**
     * EliteViewModel looked up for this activity; loadAnalysisData posts to its obleDexLiveData.
     */
    public final LazyValue analysisViewModelLazy = LazyFactory.create(new Func0<EliteViewModel>() {
        @Override
        public final EliteViewModel invoke() {
            return (EliteViewModel) ViewModelLookup.of(StudentAnalysisActivity.this).get(EliteViewModel.class);
        }
    });

    @Override // app.main.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_student_analysis;
    }

    @Override // app.main.BaseActivity
    public void initParams() {
    }

    @Override // app.main.BaseActivity
    public void initViews() {
        showLoading();
        // A stored wrong-question subject wins when it is positive: 5 stays 5, while 0 or a
        // negative value falls back to SUBJECT_ID.
        int wrongQuesSubjectId = PrefsHelper.getInt2("WRONG_QUES_SUBJECT_ID");
        this.subjectId = wrongQuesSubjectId;
        if (wrongQuesSubjectId <= 0) {
            this.subjectId = PrefsHelper.getInt2("SUBJECT_ID");
        }
        AppViewModel appViewModel = (AppViewModel) this.filterViewModelLazy.getValue();
        CommonRepository repository = appViewModel.repository;
        // A null repository, api or call each skips the request without any error, so no filter
        // data arrives.
        if (repository != null) {
            LiveResult<RetrofitBaseBean<RetrofitBaseBean<HomeworkFilterBean>>> liveData = appViewModel.homeworkFilterData;
            Checks.checkParameter(liveData, "liveData");
            FeedbackApi api = repository.api;
            if (api != null) {
                ApiCall<RetrofitBaseBean<HomeworkFilterBean>> call = api.getHomeworkFilter();
                if (call != null) {
                    // The response lands in homeworkFilterData, which initData observes with
                    // StudentAnalysisCallback index 1.
                    Requests.request(liveData, true, call);
                }
            }
        }
    }

    /**
     * Each listener gets its own index: 0 for the filter button, and 1, 2 and 3 for the score,
     * student number and class rank sort headers. Callback index 0 handles the analysis result and
     * index 1 handles the filter options.
     */
    @Override // app.main.BaseActivity
    public void initData() {
        ((TextView) findViewById(R.id.filter_layout)).setOnClickListener(new StudentAnalysisFilterClickListener(this, 0));
        ((EliteViewModel) this.analysisViewModelLazy.getValue()).obleDexLiveData.observe(this, new StudentAnalysisCallback(this, 0));
        ((AppViewModel) this.filterViewModelLazy.getValue()).homeworkFilterData.observe(this, new StudentAnalysisCallback(this, 1));
        ((AppCompatTextView) findViewById(R.id.tv_score_sort)).setOnClickListener(new StudentAnalysisFilterClickListener(this, 1));
        ((AppCompatTextView) findViewById(R.id.tv_student_number_sort)).setOnClickListener(new StudentAnalysisFilterClickListener(this, 2));
        ((AppCompatTextView) findViewById(R.id.class_rank_sort)).setOnClickListener(new StudentAnalysisFilterClickListener(this, 3));
        // Calling getAdapter here builds the lazy adapter over analysisList before the click
        // listener is attached.
        getAdapter().onItemChildClickListener = new ItemChildClickListener(this);
    }

    /**
     * Needs subjectCondition and timeCondition to be set; both are passed to Checks.checkNotNull
     * before they are read.
     */
    public final void loadAnalysisData() {
        EliteViewModel eliteViewModel = (EliteViewModel) this.analysisViewModelLazy.getValue();
        SubjectConditionBean subjectConditionBean = this.subjectCondition;
        Checks.checkNotNull(subjectConditionBean);
        String id = subjectConditionBean.getId();
        ClassBean classBean = this.classBean;
        String str = null;
        // The class id is sent only when a class with an id above 0 is chosen: no class or id 0
        // sends null, and id 12 sends "12".
        if (classBean != null && classBean.getClassId() > 0) {
            ClassBean classBean2 = this.classBean;
            Checks.checkNotNull(classBean2);
            str = String.valueOf(classBean2.getClassId());
        }
        TimeConditionBean timeConditionBean = this.timeCondition;
        Checks.checkNotNull(timeConditionBean);
        String value = timeConditionBean.getValue();
        // A null or empty time value is sent as null, so "" becomes null while "7" is sent as "7".
        boolean emptyTime = true;
        if (value != null && value.length() != 0) {
            emptyTime = false;
        }
        String time = emptyTime ? null : this.timeCondition.getValue();
        Objects.requireNonNull(eliteViewModel);
        Checks.checkParameter(id, "subjectId");
        PaperRepository repository = eliteViewModel.repository;
        if (repository != null) {
            LiveResult<RetrofitBaseBean<RetrofitBaseBean<ObleDexBean>>> liveData = eliteViewModel.obleDexLiveData;
            Checks.checkParameter(liveData, "liveData");
            // The result is delivered to obleDexLiveData, which initData observes with
            // StudentAnalysisCallback index 0.
            Requests.request(liveData, true, repository.api.getObleDex(id, str, time));
        }
    }

    /**
     * Every call returns the same lazily built adapter.
     */
    public final StudentAnalysisAdapter getAdapter() {
        return (StudentAnalysisAdapter) this.adapterLazy.getValue();
    }

    /**
     * The chosen header gets the close-state drawable and the primary colour, and the others get
     * the open-state drawable and the normal text colour.
     */
    public final void setSortArrowState(AppCompatTextView appCompatTextView, boolean selected) {
        int color;
        int closeIcon = R.drawable.shape_qbase_choice_bg_close;
        if (selected) {
            Drawable drawable = ContextDrawables.getDrawable(this, closeIcon);
            if (drawable != null) {
                // setCompoundDrawables does not size drawables itself, so the bounds are set to
                // the drawable's minimum size. A null drawable leaves the end slot empty.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            appCompatTextView.setCompoundDrawables(null, null, drawable, null);
            color = getColor(R.color.colorPrimary);
        } else {
            Drawable drawable2 = ContextDrawables.getDrawable(this, R.drawable.shape_qbase_choice_bg_open);
            if (drawable2 != null) {
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            }
            appCompatTextView.setCompoundDrawables(null, null, drawable2, null);
            color = getColor(R.color.textColor);
        }
        appCompatTextView.setTextColor(color);
    }
}
