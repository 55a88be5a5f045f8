/*
 * Compose content for CalraRioActivity: it skips when the changed flags and the composer allow it,
 * and otherwise draws CalraRioHomeView with the activity's mediaPlayer, collectType and a
 * NoOpHandler.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composer
import calrario.CalraRioHomeView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class CalraRioPlaybackLambda(private val activity: CalraRioActivity) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CalraRioHomeView(activity.mediaPlayer, activity.collectType, NoOpHandler, composer, 392)
        }
    }
}
