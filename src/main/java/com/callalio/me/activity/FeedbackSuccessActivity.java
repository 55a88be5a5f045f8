/*
 * A screen that only supplies its layout; its three setup hooks are empty, so it has no behavior
 * of its own.
 */
package com.callalio.me.activity;

import app.main.BaseActivity;

import com.callalio.me.R;

public final class FeedbackSuccessActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_template_feedback_success;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }
}
