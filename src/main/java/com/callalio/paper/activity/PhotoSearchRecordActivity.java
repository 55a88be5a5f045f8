/*
 * A Compose screen with no setup of its own. Its content is the shared bottomBarContent composable
 * from FeedbackComposables, and its view and data hooks do nothing, so it keeps no state.
 */
package com.callalio.paper.activity;

import androidx.compose.runtime.Composer;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.main.ViewBindingBase;
import app.paper.callback.FeedbackComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 拍照搜题记录页面
 */
@Route(path = "/paper/PhotoSearchRecordActivity")
public final class PhotoSearchRecordActivity extends ViewBindingBase {

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public Function2<Composer, Integer, Unit> createBinder() {
        FeedbackComposables composables = FeedbackComposables.INSTANCE;
        return FeedbackComposables.bottomBarContent;
    }
}
