/*
 * Screen with four list items, each given an AboutUsClickListener built with its own index from 0
 * to 3; the first item also shows the app's version name formatted into a string resource.
 */
package com.callalio.me.activity;

import app.main.BaseActivity;
import app.classroom.AboutUsClickListener;
import util.AppInfo;

import com.callalio.common.view.ListItemView;

public final class AboutUsActivity extends BaseActivity {
    @Override // app.main.BaseActivity
    public int getLayoutId() {
        return 2131492892;
    }

    @Override // app.main.BaseActivity
    public void initData() {
    }

    @Override // app.main.BaseActivity
    public void initViews() {
    }

    /**
     * The first item is looked up twice, once to set its version label and once to attach its
     * listener, so it is both labelled and clickable.
     */
    @Override // app.main.BaseActivity
    public void initListeners() {
        ((ListItemView) findViewById(2131296861)).setText(getString(2131820701, new Object[]{AppInfo.getVersionName(this)}));
        ((ListItemView) findViewById(2131296861)).setOnClickListener(new AboutUsClickListener(this, 0));
        ((ListItemView) findViewById(2131296860)).setOnClickListener(new AboutUsClickListener(this, 1));
        ((ListItemView) findViewById(2131296856)).setOnClickListener(new AboutUsClickListener(this, 2));
        ((ListItemView) findViewById(2131296857)).setOnClickListener(new AboutUsClickListener(this, 3));
    }
}
