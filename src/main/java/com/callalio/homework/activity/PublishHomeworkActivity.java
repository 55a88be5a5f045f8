/*
 * Loads the classes for the intent's eduId and prepares the publish screen. initViews requests the
 * class list through the view model's repository API into classListLiveData, and initData observes
 * it with a MultiCallback. initData also fills the title field from the homeworkName extra and
 * wires the publish button to a ClickHandler. Class rows use a ClassListAdapter over the classes
 * list, and its callback, SelectedClassIdsCollector, rewrites selectedClassIds and the publish
 * button's enabled state.
 */
package com.callalio.homework.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.bean.ClassBean;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.homework.R;

import d2.e0_2;

import app.adapter2.ClassListAdapter;
import app.dialog.ClickHandler;
import app.main.BaseActivity;
import app.homework.api.HomeworkApi;
import app.callback.MultiCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import y3.c0_2;
import y3.q_2;

import repository.HomeworkRepository;
import request.RequestHelper;
import viewmodel.HomeworkViewModel;

@Route(path = "/homework/activity/PublishHomeworkActivity")
public final class PublishHomeworkActivity extends BaseActivity {

    public final xf.c_2 viewModel = xf.d_2.a(new ViewModelSupplier());

    @Override
     public int getLayoutId()
    {
        return R.layout.homework_activity_assign_paper;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        ((EditText)this.findViewById(R.id.homework_title_edit)).setText((String) this.homeworkName.getValue());
        ((TextView)this.findViewById(R.id.publish_btn)).setOnClickListener(new ClickHandler(this));
        this.getViewModel().selectionLiveData.d(this, e0_2.c);
        // 班级列表
        this.getViewModel().classListLiveData.d(this, new MultiCallback(this));
    }

    @Override
    public void initViews() {
        // EduIdSupplier returns the raw extra, so a missing "eduId" yields null and skips the
        // request entirely.
        String eduId = (String) this.eduId.getValue();
        if (eduId != null) {
            HomeworkViewModel viewModel = this.getViewModel();
            HomeworkRepository repository = viewModel.repository;
            // Every link in the chain is null-checked; any null leaves classListLiveData without a
            // request.
            if (repository != null) {
                q_2<RetrofitBaseBean<RetrofitBaseBean<List<ClassBean>>>> liveData = viewModel.classListLiveData;
                HomeworkApi api = repository.api;
                if (api != null) {
                    ji.b_2<RetrofitBaseBean<List<ClassBean>>> call = api.getClassList(eduId);
                    if (call != null) {
                        RequestHelper.launch(liveData, true, call);
                    }
                }
            }
        }
    }

    public final HomeworkViewModel getViewModel() {
        return (HomeworkViewModel) this.viewModel.getValue();
    }

    private final  class ViewModelSupplier extends Lambda<Object> implements Function0<Object> {
        ViewModelSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            return (HomeworkViewModel) c0_2.b(PublishHomeworkActivity.this).a(HomeworkViewModel.class);
        }
    }

    /**
     * Row data for the ClassListAdapter, and the list that SelectedClassIdsCollector scans for
     * selected entries.
     */
    public  List<ClassBean> classes = new ArrayList < >();

    /**
     * Comma-joined ids of the selected classes, rewritten by SelectedClassIdsCollector. It is
     * empty when no class is selected.
     */
    public  String selectedClassIds = "";

     /**
      * Builds the ClassListAdapter over classes, with a SelectedClassIdsCollector bound to this
      * activity as its callback.
      */
     public final xf.c_2 classAdapter = xf.d_2.a(new ClassAdapterSupplier());

     /**
      * The homeworkId, homeworkName and eduId suppliers return getStringExtra directly, with no ""
      * fallback, so each of them can be null.
      */
     public final xf.c_2 homeworkId = xf.d_2.a(new HomeworkIdSupplier());

    public final xf.c_2 homeworkName = xf.d_2.a(new HomeworkNameSupplier());

    public final xf.c_2 eduId  = xf.d_2.a(new EduIdSupplier());

    public static final int defaultIndex = 0;

    private final class ClassAdapterSupplier extends Lambda<Object> implements Function0<Object> {
        ClassAdapterSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new ClassListAdapter(classes, new SelectedClassIdsCollector(PublishHomeworkActivity.this));
        }
    }

    private final  class HomeworkIdSupplier extends Lambda<Object> implements Function0<Object> {
        HomeworkIdSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            return PublishHomeworkActivity.this.getIntent().getStringExtra("homeworkId");
        }
    }

    private final  class HomeworkNameSupplier extends Lambda<Object> implements Function0<Object> {
        HomeworkNameSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            return PublishHomeworkActivity.this.getIntent().getStringExtra("homeworkName");
        }
    }

    private final  class EduIdSupplier extends Lambda<Object> implements Function0<Object> {
        EduIdSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            return PublishHomeworkActivity.this.getIntent().getStringExtra("eduId");
        }
    }
}
