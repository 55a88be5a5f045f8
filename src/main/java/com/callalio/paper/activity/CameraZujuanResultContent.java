package com.callalio.paper.activity;

import android.media.MediaPlayer;

import compose.UiComposer;

import core.VoidValue;

import functions.Func2;

import lambda.BaseLambda;

import app.paper.question.CameraZujuanResultViewKt;

/**
 * Compose内容视图
 */
public final class CameraZujuanResultContent extends BaseLambda implements Func2<UiComposer, Integer, VoidValue> {
    /**
     * Renders the camera result view. The player, photo path and photo URL are read from the
     * activity's lazy values.
     */
    public final CameraZujuanResultActivity activity;

    public CameraZujuanResultContent(CameraZujuanResultActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public VoidValue invoke(UiComposer composer, Integer num) {
        UiComposer composer2 = composer;
        // Skips the group when the changed bits show no input changed and the composer allows
        // skipping.
        if (((num.intValue() & 11) ^ 2) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            CameraZujuanResultViewKt.CameraZujuanResultView(
                    (MediaPlayer) activity.player.getValue(),
                    (String) activity.photoPath.getValue(),
                    (String) activity.photoUrl.getValue(),
                    new FinishActivityAction(activity),
                    composer2,
                    8
            );
        }
        return VoidValue.INSTANCE;
    }
}
