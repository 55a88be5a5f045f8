/*
 * A screen that fetches the store list once when its views are set up and fetches the user's
 * assets every time it comes back to the foreground, but only while the login flag is set. Both
 * responses go to callback objects that are given this activity, and the public fields below are
 * left open for them to fill. When a launched screen returns result code 1000, it shows a toast.
 */
package com.callalio.me.activity;

import android.content.Intent;
import android.widget.TextView;

import app.assets.AssetsService;
import app.chart.pie.CustomToast;
import app.classroom.AssetsCallback;
import app.classroom.StoreLoadCallback;
import app.dialog.ClickHandler;
import app.lang.Checks;
import app.main.BaseActivity;
import app.statusbar.StatusBarUtil;
import app.store.StoreService;
import app.support.PrefsHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.bean.StoreResponse;
import com.callalio.common.view.CommonToolbar;
import com.callalio.me.R;

import java.util.ArrayList;

import net.garrobex.ApiClient;

@Route(path = "/me/DepositActivity")
public final class DepositActivity extends BaseActivity {
    /**
     * Public so the store and asset callbacks can reach it. It starts at 0, which is the first
     * store.
     */
    public int selectedIndex;
    /**
     * Starts empty and is never null, so code that reads it before the store response arrives sees
     * zero stores.
     */
    public ArrayList<StoreResponse.StoreBodyBean.StoreBean> stores = new ArrayList<>();
    public String userName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_deposit;
    }

    @Override
    public void setFullScreen() {
        StatusBarUtil.setLightStatusBarMode(this);
    }

    @Override
    public void initViews() {
        // Runs once per view setup. The response goes to StoreLoadCallback, which holds this
        // activity, and that is where the store list gets filled.
        ApiClient.INSTANCE.createService(StoreService.class).getStores().subscribe(new StoreLoadCallback(this));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // The returned value is not kept, so this call acts only as a check on the stored user
        // name.
        Checks.checkNotNull(PrefsHelper.getString("USER_NAME"), "getString(PreferenceKey.USER_NAME)");
        ((CommonToolbar) findViewById(R.id.template_deposit_toolbar)).applyTheme(R.color.orange_FF6D00, R.color.white, true);
        ((TextView) findViewById(R.id.textView_goto_mall)).setOnClickListener(new ClickHandler(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing LOGGED_IN preference counts as false, so a logged-out user never triggers the
        // assets request.
        if (PrefsHelper.getBoolean("LOGGED_IN", false)) {
            ApiClient.INSTANCE.createService(AssetsService.class).getAssets().subscribe(new AssetsCallback(this));
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only the result code is tested and the request code is ignored, so any launched screen
        // that returns 1000 shows the toast.
        if (i2 == 1000) {
            CustomToast.show(this, R.drawable.topright_transprise, getString(R.string.transprise), 0, 0);
        }
    }
}
