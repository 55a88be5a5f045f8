package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import app.obledex.knowledge.ObleDexTrainingView

/**
 * Compose 内容块：学情分析专项训练
 */
internal class ObleDexComposable(
    private val activity: ObleDexTrainingActivity
) {
    @Composable
    operator fun invoke() {
        // The player is held by the activity; this block only passes it on.
        ObleDexTrainingView(activity.mediaPlayer.value)
    }
}
