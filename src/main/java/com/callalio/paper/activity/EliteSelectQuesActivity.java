/*
 * Screen for choosing elite questions through filters. initData applies the mobile-web toolbar
 * flag and empties the fragment and name lists. initViews requests filter options for the subject
 * stored in preferences and passes the response to EliteFilterCallback. initListeners stores that
 * subject id in a field and, if an M_WEB_URI extra is present, reads its types query parameter
 * into questionTypes.
 */
package com.callalio.paper.activity;

import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.view.CommonToolbar;
import com.callalio.paper.R;

import app.api.QuestionBankApi;
import app.paper.callback.EliteFilterCallback;
import net.garrobex.ApiClient;
import app.main.BaseActivity;
import app.model3.QuestionType;
import app.pager.FragmentListPagerAdapter;
import paper.select.EliteListFragment;
import app.support.PrefsHelper;

import java.util.ArrayList;

@Route(path = "/paper/EliteSelectQuesActivity")
public final class EliteSelectQuesActivity extends BaseActivity {
    public static final int UNSET = 0;

    public int subjectId;
    public boolean isFromMWeb;
    public int pageNumber;
    public String questionTypes;
    public Uri mWebUri;
    public final ArrayList<EliteListFragment> questionList = new ArrayList<>();
    public final ArrayList<String> questionNames = new ArrayList();
    public FragmentListPagerAdapter questionAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_elite_select_ques;
    }

    @Override
    public void initData() {
        isFromMWeb = getIntent().getBooleanExtra("IS_FROM_M_WEB", false);
        if (isFromMWeb) {
            ((CommonToolbar) findViewById(2131296530)).setIsFromMWeb(isFromMWeb);
        }
        // The fragment list and the name list are cleared together, so both start empty before any
        // entries are added.
        questionList.clear();
        questionNames.clear();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initListeners() {
        // The base runs initViews before this, so the filter request there reads the stored subject
        // itself.
        subjectId = PrefsHelper.getInt("SUBJECT_ID");
        String stringExtra = getIntent().getStringExtra("M_WEB_URI");

        boolean empty = false;

        // With a null or empty extra, mWebUri keeps its earlier value and may stay null.
        if (stringExtra == null || stringExtra.length() == 0) {
            empty = true;
        }
        if (!empty) {
            this.mWebUri = Uri.parse(stringExtra);
        }

        Uri parse = this.mWebUri;

        if (parse != null) {
            // A URI without a types parameter sets questionTypes to null.
            questionTypes = parse.getQueryParameter("types");
        }
    }

    @Override
    public void initViews() {
        QuestionBankApi questionBankApi = ApiClient.INSTANCE.createService(QuestionBankApi.class);
        int subjectId = PrefsHelper.getInt("SUBJECT_ID");
        QuestionType questionType = QuestionType.SEARCH_ELITE;
        questionBankApi.getFilters(subjectId, 6)
                .b(new EliteFilterCallback(this));
    }
}
