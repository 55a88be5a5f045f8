/*
 * Shows a catalogue of elite specials under a parent id. initData reads the mobile-web flag,
 * parent id and child id from the intent, and lets the childId query parameter of an optional
 * M_WEB_URI extra replace the child id. It also observes the view model's special-elite data with
 * MultiCallback. initViews asks the view model to load the specials for the parent id, which may
 * arrive as an int or as a string extra.
 */
package com.callalio.paper.activity;

import android.net.Uri;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.bean.EliteSpecialBean;
import com.callalio.common.view.CommonToolbar;
import com.callalio.paper.R;

import app.callback.MultiCallback;
import app.elite.EliteViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.main.BaseActivity;
import paper.select.EliteTreeFragment;

import java.util.ArrayList;

@Route(path = "/paper/EliteCatalogueActivity")
public final class EliteCatalogueActivity extends BaseActivity {
    public static final int UNSET = 0;

    public boolean isFromMWeb;
    public int parentId;
    public String childId;
    public int pageNumber;
    public Uri mWebUri;
    public final Lazy parentIdProvider = LazyKt.lazy(() -> getIntent().getStringExtra("PARENT_ID"));
    public ArrayList<EliteSpecialBean> eliteList = new ArrayList<EliteSpecialBean>();
    public final ArrayList<String> nameList = new ArrayList<String>();
    public final ArrayList<EliteTreeFragment> catalogueItems = new ArrayList();
    public final Lazy viewModelProvider = LazyKt.lazy(() -> ViewModelProviders.of(this).get(EliteViewModel.class));

    public final EliteViewModel getViewModel() {
        return (EliteViewModel) viewModelProvider.getValue();
    }

    @Override
    public void initViews() {
        // An int PARENT_ID above 0 is used as is. If the extra was stored as a string, getIntExtra
        // returns the default 0 and the string from parentIdProvider is used instead. If neither
        // exists, String.valueOf turns the null into the text "null".
        int intExtra = getIntent().getIntExtra("PARENT_ID", UNSET);
        parentId = intExtra;
        if (intExtra > 0) {
            getViewModel().loadSpecialElite(String.valueOf(parentId));
        } else {
            getViewModel().loadSpecialElite(String.valueOf(parentIdProvider.getValue()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elite_catalogue;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        EliteCatalogueActivity eliteCatalogueActivity = this;
        isFromMWeb = eliteCatalogueActivity.getIntent().getBooleanExtra("IS_FROM_M_WEB", false);
        parentId = eliteCatalogueActivity.getIntent().getIntExtra("PARENT_ID", UNSET);
        childId = eliteCatalogueActivity.getIntent().getStringExtra("CHILD_ID");
        if (isFromMWeb) {
            ((CommonToolbar) findViewById(R.id.tb_elite_catalogue)).setIsFromMWeb(isFromMWeb);
        }
        String stringExtra = eliteCatalogueActivity.getIntent().getStringExtra("M_WEB_URI");

        boolean empty = false;
        // A null or empty M_WEB_URI leaves mWebUri null, so the childId override below is skipped.
        if (stringExtra == null || stringExtra.length() == 0) {
            empty = true;
        }
        if (!empty) {
            mWebUri = Uri.parse(stringExtra);
        }

        Uri parse = mWebUri;
        if (parse != null) {
            // A URI without a childId parameter sets childId to null, replacing any CHILD_ID
            // extra.
            childId = parse.getQueryParameter("childId");
        }

        getViewModel().eliteSpecialLiveData.observe(this, new MultiCallback(eliteCatalogueActivity));
    }
}
