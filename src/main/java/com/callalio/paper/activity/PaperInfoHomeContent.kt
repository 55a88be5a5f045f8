/*
 * Supplies the Compose content of the paper-info home screen. Invoking the lambda renders
 * PaperInfoHomeView with the activity's selected area and its name, and with a chapter-select
 * handler and a generate handler bound to the same activity. CommonSnackBarView runs that lambda
 * with the current composer.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import ui.paperinfo.PaperInfoHomeView

class PaperInfoHomeContent(val activity: PaperInfoHomeActivity) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed flags are not forwarded, and 0 is passed in their place.
        PaperInfoHomeView(
            activity.selectedArea,
            activity.selectedAreaName,
            PaperInfoHomeSelectChapter(activity),
            PaperInfoGenerateAction(
                activity,
            ),
            composer,
            0,
        )
    }
}

/** The chapter setting's tap: the chapter picker (ChapterSelectLauncherLambda). */
internal typealias PaperInfoHomeSelectChapter = ChapterSelectLauncherLambda

/** The activity's content: the home view through its content lambda. */
@Composable
internal fun CommonSnackBarView(activity: PaperInfoHomeActivity) = PaperInfoHomeContent(activity)(currentComposer, 0)
