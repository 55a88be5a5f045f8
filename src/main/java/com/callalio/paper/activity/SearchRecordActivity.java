/*
 * A search entry screen. initViews loads hot search records for the current subject, and each
 * onResume loads the user's own records, but only for logged-in users; each response has its own
 * callback. initListeners sizes a top spacer to the status bar height and handles the keyboard
 * search action by starting SearchPaperQuesActivity with a keyword of 2 to 40 trimmed characters.
 * It also wires the cancel and image buttons to SearchRecordClickListener with codes 0 and 1.
 * initData reads subjectId from preferences.
 */
package com.callalio.paper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sobot.chat.R;
import com.callalio.paper.bean.SearchRecordResponse;

import app.api.QuestionBankApi;
import app.main.BaseActivity;
import app.paper.callback.SearchRecordClickListener;
import app.paper.callback.SearchRecordLoadCallback;
import app.paper.callback.SearchRecordRefreshCallback;
import app.support.PrefsHelper;
import net.garrobex.ApiClient;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

@Route(path = "/paper/SearchPaperQuesActivity")
public final class SearchRecordActivity extends BaseActivity {
    public int subjectId;
    public List<SearchRecordResponse.DataBean> records = new ArrayList<>();

    @Override
    public void initViews() {
        QuestionBankApi questionBankApi = ApiClient.INSTANCE.createService(QuestionBankApi.class);
        // The result goes to SearchRecordLoadCallback, which holds this activity.
        questionBankApi.getHotSearchRecords(subjectId).enqueue(new SearchRecordLoadCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Users who are not logged in skip this request, so only hot records load for them;
        // logged-in users refetch their records on every resume.
        boolean loggedIn = PrefsHelper.getBoolean("LOGGED_IN", false);
        if (loggedIn) {
            QuestionBankApi questionBankApi = ApiClient.INSTANCE.createService(QuestionBankApi.class);
            questionBankApi.getUserSearchRecords(subjectId).enqueue(new SearchRecordRefreshCallback(this));
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492946;
    }

    @Override
    public void initListeners() {
        View topSpaceView = findViewById(2131296542);
        topSpaceView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = topSpaceView.getLayoutParams();
        // Stays 0 when the dimen is not found, which gives a zero-height spacer.
        int StatusBarHeight = 0;
        Context context = topSpaceView.getContext();
        Resources res = context.getResources();
        // Looks up the platform's status_bar_height dimen by name; getIdentifier returns 0 when no
        // such resource exists.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            StatusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        params.height = StatusBarHeight;
        topSpaceView.setLayoutParams(params);

        EditText editText = findViewById(2131296654);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so that default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索
                    String keyword = ((EditText) findViewById(2131296654)).getText().toString();
                    // Length is checked on the trimmed text, so "  a  " trims to 1 character and
                    // fails. The keyword passed on, however, is the untrimmed text.
                    if (StringsKt.trim(keyword).toString().length() >= 2 && StringsKt.trim(keyword).toString().length() <= 40) {
                        Intent intent = new Intent(SearchRecordActivity.this, SearchPaperQuesActivity.class);
                        intent.putExtra("KEYWORD", keyword);
                        startActivity(intent);
                    } else {
                        // A keyword outside the 2 to 40 range shows an info dialog instead of
                        // navigating.
                        createInfoDialog(getString(2131821051));
                    }
                    return true;
                }
                return false;
            }
        });
        ((Button) findViewById(R.id.btn_cancel)).setOnClickListener(new SearchRecordClickListener(this, 0));
        ((ImageButton) findViewById(2131296406)).setOnClickListener(new SearchRecordClickListener(this, 1));
    }

    @Override
    public void initData() {
        subjectId = PrefsHelper.getInt("SUBJECT_ID");
    }
}
