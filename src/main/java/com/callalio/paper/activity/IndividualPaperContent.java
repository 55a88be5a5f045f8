/*
 * Composable content for IndividualFolderHomeActivity that draws the folder home view from the
 * activity's media player and folder bean values, with the shared NoOpAction as its callback. It
 * skips the group when the flags show no change and the composer is skipping.
 */
package com.callalio.paper.activity;

import android.media.MediaPlayer;

import com.callalio.common.bean.kt.IndividualPaperBean;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import calrario.IndividualFolderHomeViewKt;

import kotlin.jvm.internal.Lambda;

/**
 * Compose内容视图
 */
public final class IndividualPaperContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final IndividualFolderHomeActivity activity;

    public IndividualPaperContent(IndividualFolderHomeActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // For num 2, (2 & 11) ^ 2 is 0, so the group can be skipped; any other masked value
        // redraws the view.
        if (((num.intValue() & 11) ^ 2) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // The last argument ORs 8 with IndividualPaperBean.$stable shifted left three bits;
            // for example, a $stable of 1 gives 8 | 8, which is 8.
            IndividualFolderHomeViewKt.IndividualFolderHomeView(
                    activity.mediaPlayer.getValue(),
                    activity.folderBean.getValue(),
                    NoOpAction.INSTANCE,
                    composer2,
                    8 | (IndividualPaperBean.$stable << 3)
            );
        }
        return Unit.INSTANCE;
    }
}
