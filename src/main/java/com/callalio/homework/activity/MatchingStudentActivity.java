/*
 * Lists the students of the intent's classId in a MatchingStudentAdapter. start() puts
 * scanRecordId, homeworkId, classId and studentId into the intent, and the supplier classes read
 * them back with their own defaults. initViews requests the student list through the view model's
 * repository API, targeting studentListLiveData. initData attaches MatchingObserver instances to
 * that live data and to scanRecordLiveData and wires the scan_save button to a ClickHandler.
 */
package com.callalio.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.homework.R;
import com.callalio.homework.bean.StudentBean;

import app.homework.listener.MatchingObserver;
import app.dialog.ClickHandler;
import app.main.BaseActivity;
import app.homework.api.HomeworkApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ug.h0_2;

import y3.c0_2;
import y3.q_2;

import repository.HomeworkRepository;
import request.RequestHelper;
import viewmodel.HomeworkViewModel;

public final class MatchingStudentActivity extends BaseActivity {


    /**
     * When null or empty, initListeners gives the save button the gray rounded background.
     */
    public String keyword;

    public final xf.c_2 viewModel = xf.d_2.a(new ViewModelSupplier());

    public final xf.c_2 scanRecordId = xf.d_2.a(new ScanRecordIdSupplier());

    public final xf.c_2 homeworkId = xf.d_2.a(new HomeworkIdSupplier());

   public final xf.c_2 classId = xf.d_2.a(new ClassIdSupplier());

    public final xf.c_2 studentId = xf.d_2.a(new StudentIdSupplier());

    /**
     * Passed by AdapterSupplier to MatchingStudentAdapter as its row data.
     */
    public ArrayList<StudentBean> students = new ArrayList<>();

    public final xf.c_2 adapter = xf.d_2.a(new AdapterSupplier());


    @Override
    public int getLayoutId() {
        return R.layout.homework_activity_matching_student;
    }

    @Override
    public void initViews() {
        // Repository, api and call are each null-checked, and any null ends the method without
        // launching a request.
        HomeworkViewModel viewModel = this.getViewModel();
        // Comes from ClassIdSupplier, so a missing extra sends "0" as the class id.
        String classId = (String) this.classId.getValue();
        HomeworkRepository repository = viewModel.repository;
        if (repository != null) {
            q_2<RetrofitBaseBean<RetrofitBaseBean<List<StudentBean>>>> liveData = viewModel.studentListLiveData;
            HomeworkApi api = repository.api;
            if (api != null) {
                ji.b_2<RetrofitBaseBean<List<StudentBean>>> call = api.getStudentList(classId);
                if (call != null) {
                    RequestHelper.launch(liveData, true, call);
                }
            }
        }
    }

    @Override
    public void initListeners() {
        if (this.keyword==null || this.keyword.length() == 0) {
            ((TextView)this.findViewById(R.id.scan_save)).setBackground(this.getResources().getDrawable(R.drawable.background_gray_button_radius));
        }
    }

    @Override
    public void initData() {
        // The two observers differ only in their second argument: 0 for the student list source
        // and 1 for the scan record source.
        this.getViewModel().studentListLiveData.d(this, (new MatchingObserver(this, 0)));
        this.getViewModel().scanRecordLiveData.d(this, (new MatchingObserver(this, 1)));
        (findViewById(R.id.scan_save)).setOnClickListener(new ClickHandler(this));
    }

    public final HomeworkViewModel getViewModel() {
        return (HomeworkViewModel) this.viewModel.getValue();
    }

    private final class ViewModelSupplier extends Lambda<Object> implements Function0<Object> {
        ViewModelSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            return (HomeworkViewModel) c0_2.b(MatchingStudentActivity.this).a(HomeworkViewModel.class);
        }
    }

    /**
     * Reads scanRecordId as an int, matching the int that start() puts. An absent extra gives
     * defaultIndex, 0. Unlike the class and student suppliers, it does not check for a null
     * intent.
     */
    private final class ScanRecordIdSupplier extends Lambda<Object> implements Function0<Object> {
        ScanRecordIdSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            Intent intent = MatchingStudentActivity.this.getIntent();
            return intent.getIntExtra("scanRecordId", MatchingStudentActivity.defaultIndex);
        }
    }

    private final class HomeworkIdSupplier extends Lambda<Object> implements Function0<Object> {
        HomeworkIdSupplier() {
            super(0);
        }
        @Override
        public Object invoke() {
            String value = MatchingStudentActivity.this.getIntent().getStringExtra("homeworkId");
            if (value == null) {
                value = "";
            }

            return value;
        }
    }

    /**
     * Falls back to "0", not "", when the intent or the extra is missing. StudentIdSupplier
     * follows the same rule.
     */
    private final class ClassIdSupplier extends Lambda<Object> implements Function0<Object> {
        ClassIdSupplier() {
            super(0);
        }
        @Override
        public Object invoke() {
            Intent intent = MatchingStudentActivity.this.getIntent();

            String value= "0";
            if(intent == null)
                return value;
            value = intent.getStringExtra("classId");
            if (value == null) {
                value = "0";
            }
            return value;
        }
    }

    private final class StudentIdSupplier extends Lambda<Object> implements Function0<Object> {
        StudentIdSupplier() {
            super(0);
        }
        @Override
        public Object invoke() {
            Intent intent = MatchingStudentActivity.this.getIntent();
             String value= "0";
            if(intent == null)
                return value;
            value = intent.getStringExtra("studentId");
            if (value == null) {
                value = "0";
            }
            return value;
            }
        }

    /**
     * Builds the adapter over the students field with the student row layout.
     */
    private final class AdapterSupplier extends Lambda<Object> implements Function0<Object> {
        AdapterSupplier() {
            super(0);
        }
        @Override
        public Object invoke() {
            return new MatchingStudentAdapter(MatchingStudentActivity.this, R.layout.homework_item_recyclerview_student, MatchingStudentActivity.this.students);
        }
    }

    /**
     * The keys here must match those the suppliers read; scanRecordId travels as an int and the
     * rest as strings. For example, start(ctx, 12, "h1", "c1", "s1") opens a screen whose
     * initViews requests the students of class "c1".
     */
    public static final void start(Context context,int scanRecordId,String homeworkId,String classId,String studentId) {
        h0_2.h(studentId, "studentId");
        Intent intent = new Intent(context, MatchingStudentActivity.class);
        intent.putExtra("scanRecordId", scanRecordId);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("classId", classId);
        intent.putExtra("studentId", studentId);
        context.startActivity(intent);
    }

    /**
     * The fallback for a missing scanRecordId extra.
     */
    public static final int defaultIndex = 0;
}
