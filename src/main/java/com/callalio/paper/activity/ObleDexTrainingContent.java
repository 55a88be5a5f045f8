/*
 * Composable content for ObleDexTrainingActivity that draws TrainingView from the value of the
 * activity's media player lazy. It returns Unit whether it draws or skips.
 */
package com.callalio.paper.activity;

import android.media.MediaPlayer;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.practice.TrainingViewKt;

/**
 * 主内容视图
 */
public final class ObleDexTrainingContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final ObleDexTrainingActivity activity;

    public ObleDexTrainingContent(ObleDexTrainingActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // For num 2 the masked check gives 0 and a skipping composer skips the group, so the
        // player lazy is not read on that pass.
        if (((num.intValue() & 11) ^ 2) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            TrainingViewKt.TrainingView(
                    activity.getMediaPlayerLazy().getValue(),
                    composer2,
                    8
            );
        }
        return Unit.INSTANCE;
    }
}
