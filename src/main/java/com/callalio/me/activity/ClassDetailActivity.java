/*
 * Shows the students of one class in a list. The class id, class name and read-only flag arrive as
 * intent extras written by start, and each is read lazily on first use. initViews asks the
 * repository's API for the class's students and publishes the result into studentListData.
 * initData observes that LiveData and four others, each through a ClassDetailResultCallback with
 * its own index. The read-only flag sets one text view's visibility and decides whether a toolbar
 * button is added.
 */
package com.callalio.me.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.BaseActivity;
import call.ApiCall;
import app.vm.AppViewModel;
import app.dialog.ItemChildClickListener;
import app.classroom.ClassDetailClickListener;
import app.classroom.ClassDetailResultCallback;
import app.listener.OptionPopupWindow;
import app.ui.click.BaseQuickAdapter;
import repository.ClassRepository;
import request.RequestHelper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.StudentBean;
import com.callalio.common.view.CommonToolbar;

import java.util.ArrayList;
import java.util.List;

import functions.Function0;

import runtime.Lambda;

import checks.Checks;

import service.FeedbackApi;

import lazy.Lazy;
import lazy.LazyKt;

import lifecycle.LiveResult;
import lifecycle.ViewModelLookup;

public final class ClassDetailActivity extends BaseActivity {
    public OptionPopupWindow headerHelper;
    public final Lazy studentAdapter$delegate;
    /**
     * This is the list the student adapter is built over when StudentAdapterInitializer runs.
     */
    public final List<StudentBean> students = new ArrayList();
    /**
     * Reads "is_only_read" on first access and defaults to false when the extra is absent.
     */
    public final Lazy isOnlyRead$delegate;
    /**
     * Both string extras fall back to an empty string when absent, so getClassId and the toolbar
     * title never get null.
     */
    public final Lazy classId$delegate;
    public final Lazy className$delegate;
    public final Lazy viewModel$delegate;

    public ClassDetailActivity() {
        final class ViewModelInitializer extends Lambda implements Function0 {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (AppViewModel) ViewModelLookup.of(ClassDetailActivity.this).get(AppViewModel.class);
            }
        }
        viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
        final class OnlyReadInitializer extends Lambda implements Function0 {
            public OnlyReadInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return Boolean.valueOf(ClassDetailActivity.this.getIntent().getBooleanExtra("is_only_read", false));
            }
        }
        isOnlyRead$delegate = LazyKt.lazy(new OnlyReadInitializer());
        final class ClassIdInitializer extends Lambda implements Function0 {
            public ClassIdInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                String stringExtra = ClassDetailActivity.this.getIntent().getStringExtra("class_id");
                return stringExtra == null ? "" : stringExtra;
            }
        }
        classId$delegate = LazyKt.lazy(new ClassIdInitializer());
        final class ClassNameInitializer extends Lambda implements Function0 {
            public ClassNameInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                String stringExtra = ClassDetailActivity.this.getIntent().getStringExtra("class_name");
                return stringExtra == null ? "" : stringExtra;
            }
        }
        className$delegate = LazyKt.lazy(new ClassNameInitializer());
        final class StudentAdapterInitializer extends Lambda implements Function0 {
            public StudentAdapterInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                ClassDetailActivity classDetailActivity = ClassDetailActivity.this;
                // Receives the row layout resource and the students field, and is created only on
                // the first getStudentAdapter call.
                return new StudentAdapter(classDetailActivity, 2131493078, classDetailActivity.students);
            }
        }
        studentAdapter$delegate = LazyKt.lazy(new StudentAdapterInitializer());
    }

    public final boolean isOnlyRead() {
        return ((Boolean) this.isOnlyRead$delegate.getValue()).booleanValue();
    }

    public final String getClassId() {
        return (String) this.classId$delegate.getValue();
    }

    public final AppViewModel getViewModel() {
        return (AppViewModel) this.viewModel$delegate.getValue();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initData() {
        // Each observer is given this activity and a distinct index from 0 to 4, one for each
        // LiveData field, and the pairing is fixed here.
        getViewModel().studentListData.observe(this, new ClassDetailResultCallback(this, 0));
        getViewModel().booleanData4.observe(this, new ClassDetailResultCallback(this, 1));
        getViewModel().booleanData5.observe(this, new ClassDetailResultCallback(this, 2));
        getViewModel().booleanData6.observe(this, new ClassDetailResultCallback(this, 3));
        getViewModel().objectData2.observe(this, new ClassDetailResultCallback(this, 4));
    }

    @Override
    public void initViews() {
        loadStudents();
    }

    /**
     * If the repository, its api or the returned call is null, the load does nothing and nothing
     * is posted to studentListData.
     */
    public final void loadStudents() {
        AppViewModel viewModel = getViewModel();
        // An empty class id, which is what a missing extra gives, is still sent to getStudents.
        String classId = getClassId();
        ClassRepository repository = viewModel.repository;
        if (repository != null) {
            LiveResult<RetrofitBaseBean<RetrofitBaseBean<List<StudentBean>>>> liveData = viewModel.studentListData;
            FeedbackApi api = repository.api;
            if (api != null) {
                ApiCall<RetrofitBaseBean<List<StudentBean>>> call = api.getStudents(classId);
                if (call != null) {
                    // The result lands in studentListData, which is handled by the index-0
                    // observer registered in initData.
                    RequestHelper.execute(liveData, true, call);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492903;
    }

    @Override
    public void initListeners() {
        ((RecyclerView) findViewById(2131297132)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(2131297132)).setAdapter(getStudentAdapter());
        // Clicks on child views inside student rows go to an ItemChildClickListener bound to this
        // activity.
        getStudentAdapter().onItemChildClickListener = new ItemChildClickListener(this);
        ((TextView) findViewById(2131297805)).setVisibility(isOnlyRead() ? 8 : 0);
        ((TextView) findViewById(2131297805)).setOnClickListener(new ClassDetailClickListener(this, 0));
        ((CommonToolbar) findViewById(2131297781)).setTitle((String) this.className$delegate.getValue());
        // The "批量导入" (batch import) button is added to the toolbar only when the screen is not
        // read-only.
        if (!isOnlyRead()) {
            ((CommonToolbar) findViewById(2131297781)).setRightButton("批量导入", 2131099863, new ClassDetailClickListener(this, 1));
        }
    }

    /**
     * Casts the lazy value created by StudentAdapterInitializer, which builds it on the first
     * call.
     */
    public final BaseQuickAdapter<StudentBean, BaseViewHolder> getStudentAdapter() {
        return (BaseQuickAdapter) this.studentAdapter$delegate.getValue();
    }

    /**
     * Opens the screen by writing the three extras the lazy initializers read, so the key strings
     * here and there must match. classId and className are null-checked, but context is not.
     */
    public static final void start(Context context, String classId, String className, boolean z) {
        Checks.checkNotNullParameter(classId, "classId");
        Checks.checkNotNullParameter(className, "className");
        Intent intent = new Intent(context, ClassDetailActivity.class);
        intent.putExtra("class_id", classId);
        intent.putExtra("class_name", className);
        intent.putExtra("is_only_read", z);
        context.startActivity(intent);
    }
}
