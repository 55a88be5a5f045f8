/*
 * Provides an activity whose content is the composable held by
 * ComposableSingletons$TestActivityKt, returned from createBinder, with no view or data setup of
 * its own.
 */
package com.callalio.common.activity;

import app.compose.ComposableSingletons$TestActivityKt;

import app.main.ViewBindingBase;

import jg.p_2;

import k0.h_2;

import xf.o_2;

public final class TestActivity extends ViewBindingBase {


    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }


    @Override
    public p_2<h_2, Integer, o_2> createBinder() {
        ComposableSingletons$TestActivityKt placeholder = ComposableSingletons$TestActivityKt.INSTANCE;
        return ComposableSingletons$TestActivityKt.content;
    }
}
