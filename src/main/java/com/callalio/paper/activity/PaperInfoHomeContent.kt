package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import paperinfo.PaperInfoHomeView

/**
 * Renders the home view from the activity's selected area and its name; chapter selection and
 * generation callbacks are built around the activity.
 */
class PaperInfoHomeContent(val activity: PaperInfoHomeActivity) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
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
