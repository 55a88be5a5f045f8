/*
 * Renders the paper generation screen for the activity's subject, given the page list state and
 * the selected question types.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Lambda
import ui.paperinfo.HardTypeBean
import paperinfo.PaperGenerateScreen
import ui.paperinfo.PaperInfoPageBean

class PaperInfoPageContent(
    val activity: PaperInfoPageActivity,
    val pageState: SnapshotStateList<PaperInfoPageBean>,
    val selectedQuestions: ArrayList<HardTypeBean>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val subjectId = activity.subjectId
        // composer.cache keeps one QuesStatisticUpdateAction across recompositions and builds a
        // new one only when composer.changed reports a different pageState. This gives the screen
        // a stable update callback.
        val onPageUpdate = composer.cache(composer.changed(pageState)) {
            QuesStatisticUpdateAction(pageState)
        }
        PaperGenerateScreen(
            subjectId,
            pageState,
            selectedQuestions,
            onPageUpdate,
            PaperInfoZujuanLauncher(activity),
            composer,
            512,
        )
    }
}
