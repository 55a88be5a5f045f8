/*
 * A question-selection screen. It requests filter groups for the current subject and shows a badge
 * counting the questions in a shared selection set. initData loads the login flag and subject id
 * from preferences, passes the IS_FROM_M_WEB extra to the toolbar when it is true, and reads
 * typeGroups from the M_WEB_URI extra. The filter request is sent in initViews and handled by
 * PaperFilterCallback. onResume refreshes the badge, and a FlagHolder event opens the question
 * cart only while pendingCartNavigation is set.
 */
package com.callalio.paper.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callalio.common.view.CommonToolbar;
import com.callalio.paper.bean.PaperFilterResponse;

import app.listener.ViewClickHandler;
import app.main.BaseActivity;
import app.main.MainApplication;
import app.model3.QuestionType;
import app.model4.FlagHolder;
import app.api.QuestionBankApi;
import app.paper.callback.PaperFilterCallback;
import app.support.PrefsHelper;
import net.garrobex.ApiClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/paper/PaperSelectQuesActivity")
public final class PaperSelectQuesActivity extends BaseActivity {
    public String typeGroups;
    public boolean loggedIn;
    public int subjectId;
    public boolean isFromMWeb;
    public Uri mWebUri;
    public TextView tvQuesCount;
    public int unusedCount;
    /**
     * This is the same set object as MainApplication's stageIds, so selections added elsewhere
     * change the count that onResume reads.
     */
    public final HashSet<Integer> selectedQuestionIds = MainApplication.Companion.getInstance().stageIds;
    public boolean pendingCartNavigation;
    public List<PaperFilterResponse.DataBean> filterGroups = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 2131492937;
    }

    @Override
    public void initViews() {
        QuestionBankApi questionBankApi = ApiClient.INSTANCE.createService(QuestionBankApi.class);
        QuestionType questionType = QuestionType.PAPER_SELECT_QUES;
        // The response goes to PaperFilterCallback, which holds this activity.
        questionBankApi.getPaperFilters(subjectId, 3).enqueue(new PaperFilterCallback(this));
    }

    @Override
    public void initData() {
        loggedIn = PrefsHelper.getBoolean("LOGGED_IN", false);
        subjectId = PrefsHelper.getInt("SUBJECT_ID");
        // Defaults to false when the extra is absent.
        isFromMWeb = getIntent().getBooleanExtra("IS_FROM_M_WEB", false);
        if (isFromMWeb) {
            CommonToolbar toolbar = findViewById(2131296530);
            toolbar.setIsFromMWeb(isFromMWeb);
        }
        String mWebUrl = getIntent().getStringExtra("M_WEB_URI");
        // TextUtils.isEmpty treats both null and "" as empty, so mWebUri stays null unless a
        // non-empty string is passed.
        if (!TextUtils.isEmpty(mWebUrl)) {
            mWebUri = Uri.parse(mWebUrl);
        }
        if (mWebUri != null) {
            // Null when the URI has no typeGroups parameter.
            typeGroups = mWebUri.getQueryParameter("typeGroups");
        }
    }

    @Override
    public void initListeners() {
        tvQuesCount = findViewById(2131297939);
        ((ImageButton) findViewById(2131296419)).setOnClickListener(new ViewClickHandler(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badge rules: 0 hides the badge, 1 to 99 shows the number, and anything larger shows
        // "99+"; for example, 120 selected ids display as 99+.
        int count = selectedQuestionIds.size();
        if (count <= 0) {
            tvQuesCount.setVisibility(View.GONE);
        } else {
            tvQuesCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                tvQuesCount.setText("99+");
            } else {
                tvQuesCount.setText(String.valueOf(count));
            }
        }
        // Cleared on each resume, so a later FlagHolder event opens the cart only if the flag is
        // set again.
        pendingCartNavigation = false;
    }

    /**
     * Runs on the main thread. It navigates with the subject id only while the flag is set, then
     * clears the flag so that one request leads to at most one navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder event) {
        if (pendingCartNavigation) {
            ARouter.getInstance()
                    .build("/main/QuesCartActivity")
                    .withInt("subject_id", subjectId)
                    .navigation();
            pendingCartNavigation = false;
        }
    }
}
