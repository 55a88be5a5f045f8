package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import app.filter2.PracticeScreen

/**
 * Compose 内容块：错题本页面主体
 */
internal class WrongQuestionComposable(
    private val activity: WrongQuestionActivity
) {
    @Composable
    operator fun invoke() {
        // The player is held by the activity; this block only passes it on.
        PracticeScreen(
            mediaPlayer = activity.mediaPlayer.value
        )
    }
}
