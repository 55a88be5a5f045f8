/*
 * Composable content for IxreRixChapterKnowledgeActivity that shows InspectionScopePage and hands
 * it a ChapterKnowledgeResultAction bound to the same activity. Confirming the scope therefore
 * sends the selection back to the caller and closes the page.
 */
package com.callalio.paper.activity;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.ixrerix.ui.ChapterFilterViewKt;

/**
 * 主内容视图
 */
public final class ChapterKnowledgeContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final IxreRixChapterKnowledgeActivity activity;

    public ChapterKnowledgeContent(IxreRixChapterKnowledgeActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // With num 2 the check yields 0 and a skipping composer skips the group, so no new result
        // action is built on that pass.
        if (((num.intValue() & 11) ^ 2) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            ChapterFilterViewKt.InspectionScopePage(
                    new ChapterKnowledgeResultAction(activity),
                    composer2,
                    0
            );
        }
        return Unit.INSTANCE;
    }
}
