/*
 * Composable content for CameraZujuanResultActivity that shows the camera result view. It passes
 * the activity's player, photo path and photo URL delegates, plus a FinishActivityAction, so the
 * view's exit callback closes that same activity.
 */
package com.callalio.paper.activity;

import android.media.MediaPlayer;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import paper.ui.photozujuan.CameraZujuanResultViewKt;

/**
 * Compose内容视图
 */
public final class CameraZujuanResultContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final CameraZujuanResultActivity activity;

    public CameraZujuanResultContent(CameraZujuanResultActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // Masked flags of exactly 2, as with num 2, plus a skipping composer skip the group, so a
        // skipped pass never reads the three delegates below.
        if (((num.intValue() & 11) ^ 2) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            CameraZujuanResultViewKt.CameraZujuanResultView(activity,
                    (MediaPlayer) activity.player$delegate.getValue(),
                    (String) activity.photoPath$delegate.getValue(),
                    (String) activity.photoUrl$delegate.getValue(),
                    new FinishActivityAction(activity),
                    composer2,
                    8
            );
        }
        return Unit.INSTANCE;
    }
}
