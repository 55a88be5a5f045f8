package com.callalio.paper.activity;

import compose.UiComposer;

import core.VoidValue;

import functions.Func2;

import lambda.BaseLambda;

import app.ixrerix.ui.ChapterFilterViewKt;

/**
 * 主内容视图
 */
public final class ChapterKnowledgeContent extends BaseLambda implements Func2<UiComposer, Integer, VoidValue> {
    /**
     * Shows the inspection scope page. Confirming it returns the selection to the caller.
     */
    public final IxreRixChapterKnowledgeActivity activity;

    public ChapterKnowledgeContent(IxreRixChapterKnowledgeActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public VoidValue invoke(UiComposer composer, Integer num) {
        UiComposer composer2 = composer;
        // Skips the group when nothing changed and the composer allows skipping.
        if (((num.intValue() & 11) ^ 2) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            ChapterFilterViewKt.InspectionScopePage(
                    new ChapterKnowledgeResultAction(activity),
                    composer2,
                    0
            );
        }
        return VoidValue.INSTANCE;
    }
}
