/*
 * Requests the subject menu for the current subject and leaves the result to OrderFilterCallback,
 * which receives this activity. initViews reads SUBJECT_ID from preferences and calls
 * getSubjectMenu with it and 7, while initData empties orders and titles.
 */
package com.callalio.me.activity;

import api.SubjectRequest;

import app.classes.OrderListFragment;

import app.classroom.OrderFilterCallback;

import net.garrobex.ApiClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.me.R;

import java.util.ArrayList;

import app.main.BaseActivity;

import app.model3.QuestionType;

import app.pager.FragmentListPagerAdapter;

import app.support.PrefsHelper;

@Route(path = "/me/MyOrderActivity")
public final class MyOrderActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public final ArrayList<OrderListFragment> orders = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public FragmentListPagerAdapter adapter;
    public int subjectId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initViews() {
        this.subjectId = PrefsHelper.getInt("SUBJECT_ID");
        SubjectRequest request = ApiClient.INSTANCE.createService(SubjectRequest.class);
        int subjectId = this.subjectId;
        QuestionType orderType = QuestionType.MY_ORDER;
        request.getSubjectMenu(subjectId, 7).b(new OrderFilterCallback(this));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // Clearing both lists together keeps each order fragment aligned with its title.
        this.orders.clear();
        this.titles.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
