package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.obledex.knowledge.ObleDexTrainingView
import app.obledex.knowledge.ObleDexTrainingViewModel

/**
 * Compose 内容块：学情分析专项训练
 */
internal class ObleDexComposable(
    private val activity: ObleDexTrainingActivity
) {
    @Composable
    operator fun invoke() {
        // The player is held by the activity; this block only passes it on.
        ObleDexTrainingView(activity.mediaPlayer)
    }
}

/** The training activity's content, as it calls it: the page with the activity's player. */
@Composable
fun ObleDexComposable(viewModel: ObleDexTrainingViewModel) = ObleDexComposable(LocalContext.current as ObleDexTrainingActivity)()
