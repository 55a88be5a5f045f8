/*
 * Composes the famous school home view for the activity's school id and name, with a callback that
 * does nothing.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import teldetix.home.FamousSchoolHomeView
import teldetix.home.NoOpAction

internal class FamousSchoolPaperLauncher(private val activity: FamousSchoolHomeActivity) {
    @Composable
    operator fun invoke() {
        FamousSchoolHomeView(activity.schoolId, activity.schoolName, NoOpAction)
    }
}
