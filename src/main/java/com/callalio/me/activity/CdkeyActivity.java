package com.callalio.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.SubjectsResponse;
import com.callalio.common.bean.UserPermissionResponse;

import com.callalio.common.base.BaseActivity;
import app.dialog.ClickHandler;
import app.classroom.CdkeyCallback;
import app.ui.listener.CdkeyDataCallback;
import app.util8.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

import app.api.MainApi;
import app.api.UserApi;
import app.network2.BaseApiCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import cdkey.PermissionViewModel;

/**
 * Redemption screen that shows the stored avatar and user name, a permission badge, and a code
 * field that accepts only letters and digits.
 */
@Route(path = "/me/CdkeyActivity")
public final class CdkeyActivity extends BaseActivity {
    public int gradeId;
    public int subjectId;
    public int studyLevelId;
    public int termId;
    public int versionId;
    // the stage tab that is selected (1, 2, 3) and the subject picked under each stage
    public int selectedType;
    public int typeOneId;
    public int typeTwoId;
    public int typeThreeId;
    /**
     * These lazy delegates build the view model and the subject adapter on first access. By then
     * the activity is attached, which ViewModelProvider needs.
     */
    public final Lazy<PermissionViewModel> viewModel$delegate = LazyKt.lazy(() -> new ViewModelProvider(this).get(PermissionViewModel.class));

    public List<SubjectsResponse> containerItems = new ArrayList<>();
    public final CdkeyStageAdapter containerAdapter = new CdkeyStageAdapter(this, containerItems);
    public int subjectItemId;
    public int studyLevel;
    public List<SubjectsResponse.SubjectsBean> cdkeyItems = new ArrayList<>();
    public final Lazy<SubjectAdapter> cdkeyAdapter = LazyKt.lazy(() -> new SubjectAdapter(this, cdkeyItems));

    @Override
    public int getLayoutId() {
        return 2131492900;
    }

    @Override
    public void initData() {
        // The stored subject id is kept in a field and also drives the permission request below.
        int i = PrefsHelper.getInt2("SUBJECT_ID");
        this.subjectId = i;
        this.studyLevelId = PrefsHelper.getInt2("STUDY_LEVEL_ID");
        String avatarUrl = PrefsHelper.getString2("AVATAR");
        Intrinsics.checkNotNullExpressionValue(avatarUrl, "avatarUrl");
        // An empty avatar string goes straight to the placeholder. Otherwise Glide loads a
        // circle-cropped image and shows the same placeholder on error.
        if (avatarUrl.length() > 0) {
            RequestOptions circleCropTransform = RequestOptions.circleCropTransform();
            Intrinsics.checkNotNullExpressionValue(circleCropTransform, "circleCropTransform()");
            Glide.with(this).load(avatarUrl).apply(circleCropTransform).error(2131230956).into((ImageView) findViewById(2131296477));
        } else {
            ((ImageView) findViewById(2131296477)).setImageResource(2131230956);
        }
        String userName = PrefsHelper.getString2("USER_NAME");
        ((TextView) findViewById(2131298042)).setText(userName);
        // The permission badge comes from this direct callback. permissionData (reloaded after a
        // redemption) is observed separately through CdkeyCallback.
        loadUserInfo(i);
        getViewModel().getPermissionData().observe(this, new CdkeyCallback(this, 0));
        ((TextView) findViewById(2131298036)).setOnClickListener(new ClickHandler(this));
        getViewModel().getExchangeData().observe(this, new CdkeyCallback(this, 1));
        ((EditText) findViewById(2131296475)).addTextChangedListener(new AlphanumericTextWatcher());
    }

    @Override
    public void initView() {
        // The subject list is requested once while views initialise, and CdkeyDataCallback
        // handles the result.
        ApiClient.INSTANCE.createService(MainApi.class).getSubjects().enqueue(new CdkeyDataCallback(this));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 32 is SOFT_INPUT_ADJUST_RESIZE, which resizes the window when the keyboard opens so the
        // code field stays visible.
        getWindow().setSoftInputMode(32);
    }

    public final PermissionViewModel getViewModel() {
        return this.viewModel$delegate.getValue();
    }

    /**
     * A failure is ignored, and a null response or null data returns early. In both cases the
     * badge is left untouched.
     */
    public final void loadUserInfo(int i) {
        // The picked subject is the one a code is redeemed for.
        this.subjectId = i;
        ApiClient.INSTANCE.createService(UserApi.class).getUserPermission(i).enqueue(new BaseApiCallback() {
            @Override
            public void showToast(String str) {
            }

            @Override
            public void onSuccess(Object body) {
                UserPermissionResponse userPermissionResponse = body == null ? null : (UserPermissionResponse) ((RetrofitBaseBean<?>) body).getData();
                if (userPermissionResponse == null) {
                    return;
                }
                showMemberLevel(userPermissionResponse.getId());
            }
        });
    }

    public final void showMemberLevel(int levelId) {
        // Levels 1 to 7 each show the badge. Levels 3, 4 and 5 share one image, and any
        // other level leaves the badge as it was.
        if (levelId == 1) {
            ((ImageView) findViewById(2131296817)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(2131296817)).setImageResource(2131231019);
        } else if (levelId == 2) {
            ((ImageView) findViewById(2131296817)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(2131296817)).setImageResource(2131230993);
        } else if (levelId == 3 || levelId == 4 || levelId == 5) {
            ((ImageView) findViewById(2131296817)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(2131296817)).setImageResource(2131230973);
        } else if (levelId == 6) {
            ((ImageView) findViewById(2131296817)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(2131296817)).setImageResource(2131230977);
        } else if (levelId == 7) {
            ((ImageView) findViewById(2131296817)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(2131296817)).setImageResource(2131231034);
        }
    }
}
