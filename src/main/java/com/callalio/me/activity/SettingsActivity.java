/*
 * Settings screen whose five list items and confirm button each get a SettingsClickListener, with
 * codes 0 to 5. The confirm layout, button and divider line are shown only when loggedIn is true;
 * otherwise they are GONE and take no space. loggedIn comes from the "LOGGED_IN" preference in
 * initData, while initListeners reads it, so the visibility reflects whatever value loggedIn holds
 * when initListeners runs.
 */
package com.callalio.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.classroom.SettingsClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.view.ListItemView;
import com.callalio.me.R;

import app.main.BaseActivity;

import app.support.PrefsHelper;

@Route(path = "/me/SettingsActivity")
public final class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public boolean loggedIn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initViews() {}

    @Override
    public void initListeners() {
        ((ListItemView) findViewById(R.id.item_account_security)).setOnClickListener(new SettingsClickListener(this, 0));
        ((ListItemView) findViewById(R.id.item_about)).setOnClickListener(new SettingsClickListener(this, 1));
        ((ListItemView) findViewById(R.id.item_disclaimer)).setOnClickListener(new SettingsClickListener(this, 2));
        ((ListItemView) findViewById(R.id.item_privacy_policy)).setOnClickListener(new SettingsClickListener(this, 3));
        ((ListItemView) findViewById(R.id.item_clear_cache)).setOnClickListener(new SettingsClickListener(this, 4));
        if (this.loggedIn) {
            ((LinearLayout) findViewById(R.id.layout_confirm)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.btn_confirm)).setVisibility(View.VISIBLE);
            findViewById(R.id.v_horizontal_line).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) findViewById(R.id.layout_confirm)).setVisibility(View.GONE);
            ((Button) findViewById(R.id.btn_confirm)).setVisibility(View.GONE);
            findViewById(R.id.v_horizontal_line).setVisibility(View.GONE);
        }
        ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(new SettingsClickListener(this, 5));
    }

    @Override
    public void initData() {
        // An absent preference counts as logged out.
        this.loggedIn = PrefsHelper.getBoolean("LOGGED_IN", false);
    }
}
