/*
 * Builds the Compose content for EntranceExamActivity by rendering EntranceExamHomeView with the
 * value of the activity's pageType at composition.
 */
package com.callalio.main.activity

import androidx.compose.runtime.Composable
import entranceexam.EntranceExamHomeView

internal fun entranceExamContent(
    activity: EntranceExamActivity,
): @Composable () -> Unit = {
	EntranceExamHomeView(activity.pageType.value)
}
