/*
 * Renders IxreRixMainPage and hands it the player that it reads from the activity's
 * mediaPlayerLazy.value each time it composes.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import app.ixrerix.IxreRixMainPage

/**
 * Compose 内容块：试卷详情页主体
 */
internal class PaperDetailComposable(
    private val activity: IxreRixPaperDetailActivity
) {
    @Composable
    operator fun invoke() {
        IxreRixMainPage(
            mediaPlayer = activity.mediaPlayerLazy.value
        )
    }
}
