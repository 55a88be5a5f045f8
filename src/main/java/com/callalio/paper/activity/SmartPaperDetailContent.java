package com.callalio.paper.activity;

import android.media.MediaPlayer;

import compose.UiComposer;

import core.VoidValue;

import functions.Func2;

import lambda.BaseLambda;

import app.ixrerix.ui.QuestionListPage;

/**
 * 主内容视图
 */
public final class SmartPaperDetailContent extends BaseLambda implements Func2<UiComposer, Integer, VoidValue> {
    /**
     * Shows the generated question sheet using the activity's player.
     */
    public final IxreRixPaperDetailActivity activity;

    public SmartPaperDetailContent(IxreRixPaperDetailActivity activity) {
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
            QuestionListPage.QuestionSheetHost(
                    (MediaPlayer) activity.mediaPlayer.getValue(),
                    composer2,
                    8
            );
        }
        return VoidValue.INSTANCE;
    }
}
