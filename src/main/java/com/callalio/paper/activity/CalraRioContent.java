/*
 * Composable content for CalraRioActivity that draws the CalraRio home view from the activity's
 * media player value, its collect type and the shared NoOpUnitAction callback, then returns
 * VoidValue.
 */
package com.callalio.paper.activity;

import android.media.MediaPlayer;

import compose.UiComposer;

import core.VoidValue;

import functions.Func2;

import calrario.CalraRioHomeViewKt;

import lambda.BaseLambda;

/**
 * Compose内容视图
 */
public final class CalraRioContent extends BaseLambda implements Func2<UiComposer, Integer, VoidValue> {
    public final CalraRioActivity activity;

    public CalraRioContent(CalraRioActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public VoidValue invoke(UiComposer composer, Integer num) {
        UiComposer composer2 = composer;
        // num is masked with 11 and compared with 2: for num 2 the result is 0, so a skipping
        // composer jumps to the group end, while for num 3 the result is 1 and the view is drawn
        // again.
        if (((num.intValue() & 11) ^ 2) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            CalraRioHomeViewKt.CalraRioHomeView(
                    (MediaPlayer) activity.mediaPlayer.getValue(),
                    activity.collectType,
                    NoOpUnitAction.INSTANCE,
                    composer2,
                    8
            );
        }
        return VoidValue.INSTANCE;
    }
}
