package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.filter2.PracticeScreen
import app.filter2.WrongQuesViewModel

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

/** The page as the activity calls it: the body above, in the activity that hosts [viewModel]. */
@Composable
fun WrongQuestionComposable(viewModel: WrongQuesViewModel) {
    WrongQuestionComposable(LocalContext.current as WrongQuestionActivity)()
}
