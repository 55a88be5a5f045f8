/*
 * Composes the camera result screen from the activity's current media player, result text and
 * result info. It also passes a finisher that closes the activity.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import paper.ui.photozujuan.CameraZujuanResultView

internal class CameraZujuanResultAudioHandler(private val activity: CameraZujuanResultActivity) {
    @Composable
    operator fun invoke() {
        CameraZujuanResultView(
            activity,
            activity.mediaPlayer.value,
            activity.resultText.value,
            activity.resultInfo.value,
            CameraZujuanResultFinisher(activity),
        )
    }
}
