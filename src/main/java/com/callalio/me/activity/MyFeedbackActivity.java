/*
 * Two-tab screen pairing a FeedbackFragment and a FeedbackListFragment in a NoScrollViewPaper
 * linked to a CommonTextTabLayout. All setup runs in initListeners. It appends two titles and two
 * fragments, each fragment with an empty Bundle, then builds the pager adapter over both lists and
 * sets the tab titles. initViews and initData do nothing.
 */
package com.callalio.me.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.classes.FeedbackFragment;
import app.classes.FeedbackListFragment;

import com.callalio.common.view.CommonTextTabLayout;
import com.callalio.common.view.NoScrollViewPaper;
import com.callalio.me.R;

import java.util.ArrayList;

import app.main.BaseActivity;
import app.main.BaseFragment;

import app.pager.FragmentListPagerAdapter;

public final class MyFeedbackActivity extends BaseActivity {
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();
    public FragmentListPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_feedback;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // Titles and fragments are appended in matching order, so tab 0 is FeedbackFragment and
        // tab 1 is FeedbackListFragment. The lists are never cleared, so each call to
        // initListeners adds two more of each.
        this.titles.add("");
        this.titles.add("");
        ArrayList<BaseFragment> arrayList = this.fragments;
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        feedbackFragment.setArguments(new Bundle());
        arrayList.add(feedbackFragment);
        ArrayList<BaseFragment> arrayList2 = this.fragments;
        FeedbackListFragment feedbackListFragment = new FeedbackListFragment();
        feedbackListFragment.setArguments(new Bundle());
        arrayList2.add(feedbackListFragment);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.pagerAdapter = new FragmentListPagerAdapter(supportFragmentManager, this.fragments, this.titles);
        NoScrollViewPaper noScrollViewPaper = (NoScrollViewPaper) findViewById(R.id.view_pager_special);
        noScrollViewPaper.setAdapter(this.pagerAdapter);
        ((CommonTextTabLayout) findViewById(R.id.tab_feedback)).setupWithViewPager((NoScrollViewPaper) findViewById(R.id.view_pager_special));
        ((CommonTextTabLayout) findViewById(R.id.tab_feedback)).setTabTitles(this.titles, 2131167490, 2131167485, R.color.aqua_40b, R.color.text_color, Boolean.TRUE);
    }

    @Override
    public void initData() {
    }
}
