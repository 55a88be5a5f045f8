/*
 * Compose content lambda that renders PaperInfoMainPage with the activity's media player, which is
 * read each time the lambda is invoked.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import ui.paperinfo.PaperInfoMainPage

class PaperInfoZujuanSoundContent(val activity: PaperInfoZujuanActivity) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        PaperInfoMainPage(
            activity.mediaPlayer,
            composer,
            8
        )
    }
}
