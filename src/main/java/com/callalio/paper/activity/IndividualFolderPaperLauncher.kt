/*
 * Composes the individual folder home view from the activity's current media player and folder
 * bean, with a callback that does nothing.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import app.calrario.IndividualFolderHomeView

internal class IndividualFolderPaperLauncher(private val activity: IndividualFolderHomeActivity) {
    @Composable
    operator fun invoke() {
        IndividualFolderHomeView(
            activity.mediaPlayer.value,
            activity.folderBean.value,
            NoOpCallback,
        )
    }
}
