/*
 * Composable content for IxreRixActivity that draws IxreRixNavHost with two new callbacks on each
 * drawing pass. An IxreRixChapterLauncher opens the chapter and knowledge picker, and a
 * GenerateRequestHandler checks a generation request before opening the paper detail screen.
 */
package com.callalio.paper.activity;

import compose.UiComposer;

import core.VoidValue;

import functions.Func2;

import lambda.BaseLambda;

import app.ixrerix.ui.IxreRixUiKt;

/**
 * 主内容视图
 */
public final class IxreRixContent extends BaseLambda implements Func2<UiComposer, Integer, VoidValue> {
    public final IxreRixActivity activity;

    public IxreRixContent(IxreRixActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public VoidValue invoke(UiComposer composer, Integer num) {
        UiComposer composer2 = composer;
        if (((num.intValue() & 11) ^ 2) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            IxreRixUiKt.IxreRixNavHost(
                    new IxreRixChapterLauncher(activity),
                    new GenerateRequestHandler(activity),
                    composer2,
                    0
            );
        }
        return VoidValue.INSTANCE;
    }
}
