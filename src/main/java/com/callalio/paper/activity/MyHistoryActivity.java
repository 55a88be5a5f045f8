/*
 * Shows three fragment pages in a ViewPager with a linked tab strip; each page gets the subject id
 * stored in preferences. initData fills tabTitles and fragments in matching order. initListeners
 * then builds the pager adapter from those two lists, attaches it to the pager and links the tab
 * layout, so both lists are expected to be filled before initListeners runs.
 */
package com.callalio.paper.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.view.CommonTextTabLayout;

import java.util.ArrayList;

import app.main.BaseActivity;
import app.main.BaseFragment;
import app.pager.FragmentListPagerAdapter;
import paper.select.FilterFragment;
import paper.select.HistoryQuesFragment;
import paper.select.QuestionFilterFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

@Route(path = "/paper/MyHistoryActivity")
public final class MyHistoryActivity extends BaseActivity {

    /**
     * Entry i here pairs with entry i of tabTitles when the adapter builds its pages.
     */
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();
    public final ArrayList<String> tabTitles = new ArrayList<>();
    public FragmentListPagerAdapter pagerAdapter;

    /**
     * SUBJECT_ID is read once, on first use; later calls return the cached value even if the
     * preference changes.
     */
    public final Lazy subjectIdLazy = LazyKt.lazy(SubjectIdProvider.INSTANCE);
    public final int getSubjectId() {
        // Unboxes the Integer produced by SubjectIdProvider.
        return (int) subjectIdLazy.getValue();
    }

    @Override
    public int getLayoutId() {
        return 2131492934;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // The three titles match, by position, the three fragments added below.
        tabTitles.add(getString(2131820726));
        tabTitles.add(getString(2131820725));
        tabTitles.add(getString(2131820727));

        // Each tab fragment receives the subject id through its arguments
        int historyQuesSubjectId = getSubjectId();
        HistoryQuesFragment historyQuesFragment = new HistoryQuesFragment();
        Bundle historyQuesArgs = new Bundle();
        historyQuesArgs.putInt("subject_id", historyQuesSubjectId);
        historyQuesFragment.setArguments(historyQuesArgs);
        fragments.add(historyQuesFragment);

        int questionFilterSubjectId = getSubjectId();
        QuestionFilterFragment questionFilterFragment = new QuestionFilterFragment();
        Bundle questionFilterArgs = new Bundle();
        questionFilterArgs.putInt("subject_id", questionFilterSubjectId);
        questionFilterFragment.setArguments(questionFilterArgs);
        fragments.add(questionFilterFragment);

        int filterSubjectId = getSubjectId();
        FilterFragment filterFragment = new FilterFragment();
        Bundle filterArgs = new Bundle();
        filterArgs.putInt("subject_id", filterSubjectId);
        filterFragment.setArguments(filterArgs);
        fragments.add(filterFragment);
    }

    @Override
    public void initListeners() {
        FragmentManager fm = getSupportFragmentManager();
        // Receives the lists that initData filled; an empty list would give the pager no pages.
        pagerAdapter = new FragmentListPagerAdapter(fm, fragments, tabTitles);
        ViewPager paperTypeVp = findViewById(2131298080);
        paperTypeVp.setAdapter(pagerAdapter);
        CommonTextTabLayout tab_history = findViewById(2131297718);
        // The pager is looked up again by the same id, so the tabs attach to the pager that just
        // received the adapter.
        tab_history.setupWithViewPager(findViewById(2131298080));
        CommonTextTabLayout.setTabTitles(tab_history, tabTitles, 2131167490,
                2131167490, 2131099770, 2131099781, null, 32);
    }
}
