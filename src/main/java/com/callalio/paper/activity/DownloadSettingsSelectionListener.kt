/*
 * Keeps the activity's selectedPositions in step with check changes. A position already present is
 * removed only when it is unchecked, and a position not yet present is added.
 */
package com.callalio.paper.activity

internal class DownloadSettingsSelectionListener(private val activity: DownloadSettingsActivity) : (Int, Boolean) -> Unit {
    override fun invoke(position: Int, isChecked: Boolean) {
        if (activity.selectedPositions.contains(position)) {
            if (!isChecked) activity.selectedPositions.remove(position)
        } else {
            activity.selectedPositions.add(position)
        }
    }
}
