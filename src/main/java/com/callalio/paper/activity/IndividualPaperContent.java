package com.callalio.paper.activity;

import android.media.MediaPlayer;

import com.callalio.common.bean.kt.IndividualPaperBean;

import compose.UiComposer;

import core.VoidValue;

import functions.Func2;

import calrario.IndividualFolderHomeViewKt;

import lambda.BaseLambda;

/**
 * Compose内容视图
 */
public final class IndividualPaperContent extends BaseLambda implements Func2<UiComposer, Integer, VoidValue> {
    /**
     * Renders the folder home view with the activity's player and folder bean.
     */
    public final IndividualFolderHomeActivity activity;

    public IndividualPaperContent(IndividualFolderHomeActivity activity) {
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
            IndividualFolderHomeViewKt.IndividualFolderHomeView(
                    (MediaPlayer) activity.mediaPlayer.getValue(),
                    (IndividualPaperBean) activity.folderBean.getValue(),
                    NoOpAction.INSTANCE,
                    composer2,
                    8 | (IndividualPaperBean.$stable << 3)
            );
        }
        return VoidValue.INSTANCE;
    }
}
