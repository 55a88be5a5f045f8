/*
 * Coupon screen with a toolbar, a tab layout and a pager of three fragments. initData themes the
 * toolbar, fills fragments in a fixed order, and hands fragments and tabTitles to a
 * TitledFragmentPagerAdapter. It then attaches the tab layout to the pager and styles its titles.
 */
package com.callalio.me.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.view.CommonTextTabLayout;
import com.callalio.common.view.CommonToolbar;
import com.callalio.common.view.NoScrollViewPaper;

import app.pager.TitledFragmentPagerAdapter;
import app.main.BaseActivity;
import app.main.BaseFragment;
import app.collections.CollectionsKt;
import app.classes.CouponFragment;
import app.classes.CouponUnusedFragment;
import app.classes.CouponUsedFragment;
import app.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import runtime.DefaultConstructorMarker;

@Route(path = "/me/CardActivity")
public final class CardActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public final List<BaseFragment> fragments = new ArrayList();
    /**
     * Tab titles listed in the same positions as the pages in fragments.
     */
    public final List<String> tabTitles = CollectionsKt.listOf("待使用", "已使用", "已过期");

    @Override
    public int getLayoutId() {
        return 2131492898;
    }

    @Override
    public void initData() {
        ((CommonToolbar) findViewById(2131296468)).applyTheme(2131099761, 2131100589, true);
        boolean isEmpty = true;
        if (this.fragments != null && !this.fragments.isEmpty()) {
            isEmpty = false;
        }
        if (isEmpty) {
            this.fragments.clear();
        }
        // The order added here (unused, used, expired) is the page order the tab layout shows
        // against tabTitles.
        List<BaseFragment> list = this.fragments;
        CouponUnusedFragment couponUnusedFragment = new CouponUnusedFragment();
        // Each fragment gets a new, empty argument Bundle.
        couponUnusedFragment.setArguments(new Bundle());
        list.add(couponUnusedFragment);
        List<BaseFragment> list2 = this.fragments;
        CouponUsedFragment couponUsedFragment = new CouponUsedFragment();
        couponUsedFragment.setArguments(new Bundle());
        list2.add(couponUsedFragment);
        List<BaseFragment> list3 = this.fragments;
        CouponFragment couponFragment = new CouponFragment();
        couponFragment.setArguments(new Bundle());
        // This is the third and last page. The adapter set right after pairs fragments with
        // tabTitles by position, so both lists must keep three entries in matching order.
        list3.add(couponFragment);
        ((NoScrollViewPaper) findViewById(2131298065)).setAdapter(new TitledFragmentPagerAdapter(this.fragments, this.tabTitles, getSupportFragmentManager()));
        ((CommonTextTabLayout) findViewById(2131297719)).setupWithViewPager((NoScrollViewPaper) findViewById(2131298065));
        ((NoScrollViewPaper) findViewById(2131298065)).setScanScroll(true);
        ((CommonTextTabLayout) findViewById(2131297719)).setTabTitles(this.tabTitles, 2131167492, 2131167488, 2131099804, 2131099797, true);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void setFullScreen() {
        // Overridden so that it only puts the status bar into light mode.
        StatusBarUtil.setLightStatusBarMode(this);
    }

    /**
     * Empty holder with no members; the marker argument its constructor takes is ignored.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
