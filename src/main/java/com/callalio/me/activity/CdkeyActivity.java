/*
 * Redemption-code screen. initData shows the stored avatar and user name and requests the
 * permission level for the stored subject id, then shows a matching badge. It also registers
 * observers on the view model's permissionData and exchangeData, while initViews separately
 * requests the subject list. The code input field drops a trailing character that is not an ASCII
 * letter or digit, through AlphanumericTextWatcher.
 */
package com.callalio.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.callalio.common.bean.SubjectsResponse;
import com.callalio.common.bean.UserPermissionResponse;
import com.callalio.common.http.bean.ResponseBase;

import app.main.BaseActivity;
import app.dialog.ClickHandler;
import app.classroom.CdkeyCallback;
import app.classroom.CdkeySubjectsCallback;
import app.support.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import net.garrobex.ApiClient;

import callback.ResponseCallback;

import checks.Checks;

import api.PermissionRequest;
import api.SubjectRequest;

import cdkey.PermissionViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import lifecycle.ViewModelLookup;

@Route(path = "/me/CdkeyActivity")
public final class CdkeyActivity extends BaseActivity {
    public int gradeId;
    public int subjectId;
    public int studyLevelId;
    public int termId;
    public int versionId;
    /**
     * Resolved through ViewModelLookup on the first getViewModel call rather than at construction,
     * and the same instance is returned after that.
     */
    public final Lazy viewModel$delegate;

    // the stage tab that is selected (1, 2, 3) and the subject picked under each stage
    public int selectedType;
    public int typeOneId;
    public int typeTwoId;
    public int typeThreeId;
    // the subject id the code is redeemed for
    public int pendingCount;
    /**
     * Declared before containerAdapter because field initializers run in declaration order; moving
     * it below would hand the adapter a null list.
     */
    public List<SubjectsResponse> containerItems = new ArrayList<>();
    public final CdkeyStageAdapter containerAdapter = new CdkeyStageAdapter(this, containerItems);
    public int subjectItemId;
    public int studyLevel;
    public List<SubjectsResponse.SubjectsBean> cdkeyItems = new ArrayList<>();
    /**
     * The adapter is built over cdkeyItems on the first access of the lazy, not when the activity
     * is constructed.
     */
    public final Lazy<SubjectAdapter> cdkeyAdapter = LazyKt.lazy(() -> new SubjectAdapter(this, cdkeyItems));

    public CdkeyActivity() {
        final class ViewModelInitializer extends Lambda implements Function0 {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (PermissionViewModel) ViewModelLookup.of(CdkeyActivity.this).get(PermissionViewModel.class);
            }
        }
        viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
    }

    @Override
    public int getLayoutId() {
        return 2131492900;
    }

    @Override
    public void initData() {
        // The stored subject id is kept in subjectId and also passed straight to loadPermission
        // below.
        int i = PrefsHelper.getInt2("SUBJECT_ID");
        this.subjectId = i;
        this.studyLevelId = PrefsHelper.getInt2("STUDY_LEVEL_ID");
        String avatarUrl = PrefsHelper.getString2("AVATAR");
        Checks.checkNotNullExpressionValue(avatarUrl, "avatarUrl");
        // An empty avatar URL shows the placeholder directly; a non-empty one is loaded with a
        // circle crop and falls back to that same placeholder if loading fails.
        if (avatarUrl.length() > 0) {
            RequestOptions circleCropTransform = RequestOptions.circleCropTransform();
            Checks.checkNotNullExpressionValue(circleCropTransform, "circleCropTransform()");
            Glide.with(this).load(avatarUrl).apply(circleCropTransform).error(2131230956).into((ImageView) findViewById(2131296477));
        } else {
            ((ImageView) findViewById(2131296477)).setImageResource(2131230956);
        }
        String userName = PrefsHelper.getString2("USER_NAME");
        ((TextView) findViewById(2131298042)).setText(userName);
        loadPermission(i);
        // These observers are registered after loadPermission is called, which is harmless because
        // loadPermission sets the badge views itself and does not post to these LiveData.
        getViewModel().permissionData.observe(this, new CdkeyCallback(this, 0));
        ((TextView) findViewById(2131298036)).setOnClickListener(new ClickHandler(this));
        getViewModel().exchangeData.observe(this, new CdkeyCallback(this, 1));
        ((EditText) findViewById(2131296475)).addTextChangedListener(new AlphanumericTextWatcher());
    }

    @Override
    public void initViews() {
        // This request runs independently of the ones started in initData, and its result goes to
        // CdkeySubjectsCallback.
        ApiClient.INSTANCE.createService(SubjectRequest.class).getSubjects().enqueue(new CdkeySubjectsCallback(this));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applied to the window only after super.onCreate has run, and it sets how the window
        // responds when the soft keyboard opens.
        getWindow().setSoftInputMode(32);
    }

    /**
     * Each call performs a fresh findViewById, and nothing is stored.
     */
    public final View getCachedView(int id) {
        return findViewById(id);
    }

    public final PermissionViewModel getViewModel() {
        return (PermissionViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Each call creates a new service and request. A failure is ignored and leaves the badge as it
     * was.
     */
    public final void loadPermission(int i) {
        ApiClient.INSTANCE.createService(PermissionRequest.class).getPermission(i).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(String str) {
            }

            @Override
            public void onSuccess(ResponseBase responseBase) {
                UserPermissionResponse userPermissionResponse = (UserPermissionResponse) responseBase;
                // A null response, or one with null data, leaves the badge untouched.
                if (userPermissionResponse == null || userPermissionResponse.getData() == null) {
                    return;
                }
                int levelId = userPermissionResponse.getData().getId();
                // Levels 3, 4 and 5 share one image. An id outside 1 to 7 changes neither the
                // image nor the visibility, so a badge from an earlier call stays. This mapping
                // must be kept in step with showMemberLevel.
                if (levelId == 1) {
                    ((ImageView) CdkeyActivity.this.findViewById(2131296817)).setVisibility(View.VISIBLE);
                    ((ImageView) CdkeyActivity.this.findViewById(2131296817)).setImageResource(2131231019);
                } else if (levelId == 2) {
                    ((ImageView) CdkeyActivity.this.findViewById(2131296817)).setVisibility(View.VISIBLE);
                    ((ImageView) CdkeyActivity.this.findViewById(2131296817)).setImageResource(2131230993);
                } else if (levelId == 3 || levelId == 4 || levelId == 5) {
                    ((ImageView) CdkeyActivity.this.findViewById(2131296817)).setVisibility(View.VISIBLE);
                    ((ImageView) CdkeyActivity.this.findViewById(2131296817)).setImageResource(2131230973);
                } else if (levelId == 6) {
                    ((ImageView) CdkeyActivity.this.findViewById(2131296817)).setVisibility(View.VISIBLE);
                    ((ImageView) CdkeyActivity.this.findViewById(2131296817)).setImageResource(2131230977);
                } else if (levelId == 7) {
                    ((ImageView) CdkeyActivity.this.findViewById(2131296817)).setVisibility(View.VISIBLE);
                    ((ImageView) CdkeyActivity.this.findViewById(2131296817)).setImageResource(2131231034);
                }
            }
        });
    }

    /** The badge of the subject picked for redemption, which a code is then redeemed for. */
    public final void loadUserInfo(int i) {
        // subjectId is updated before the request starts, so it holds the new id even if the
        // request fails.
        this.subjectId = i;
        loadPermission(i);
    }

    /** The badge of a permission level reloaded after a redemption (CdkeyCallback). */
    public final void showMemberLevel(int levelId) {
        // Uses the same level-to-image mapping as loadPermission, but without a network call. For
        // example, level 4 shows the image used for levels 3 and 5, and level 0 leaves the badge
        // as it is.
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
