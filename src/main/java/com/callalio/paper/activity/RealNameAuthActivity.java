/*
 * A Compose screen whose whole content is the shared bottomBarContent composable from
 * SearchComposables. Its view and data setup hooks are empty, so the screen keeps no state of its
 * own.
 */
package com.callalio.paper.activity;

import androidx.compose.runtime.Composer;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.main.ViewBindingBase;
import app.paper.callback.SearchComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Route(path = "/paper/RealNameAuthActivity")
/**
 * 实名认证页面
 */
public final class RealNameAuthActivity extends ViewBindingBase {

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public Function2<Composer, Integer, Unit> createBinder() {
        SearchComposables composables = SearchComposables.INSTANCE;
        return SearchComposables.bottomBarContent;
    }
}
