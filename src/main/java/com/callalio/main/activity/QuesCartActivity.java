/*
 * Shows the basket for one subject as a screen of its own. initListeners reads subject_id from the
 * intent, or the stored SUBJECT_ID when it is missing, and commits a BasketFragment for that
 * subject into fragment_container. initViews and initData do nothing.
 */
package com.callalio.main.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.main.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.main.R;

import app.basket.BasketFragment;

import app.support.PrefsHelper;

@Route(path = "/main/QuesCartActivity")
public final class QuesCartActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ques_cart;
    }

    @Override
    public void initListeners() {
        // A caller that sends no subject_id gets the subject last stored in prefs.
        int subjectId = getIntent().getIntExtra("subject_id", PrefsHelper.getInt2("SUBJECT_ID"));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        BasketFragment factory = BasketFragment.Companion.create(subjectId);
        beginTransaction.replace(R.id.fragment_container, factory);
        beginTransaction.commit();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }
}
