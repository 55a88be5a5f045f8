package com.callalio.paper.activity

import androidx.lifecycle.ViewModelProviders
import select.SmartSelectViewModel
import java.util.ArrayList

/**
 * Opens the scope picker (chapters or knowledge points) with the smart paper's current scope; the
 * result comes back to IxreRixActivity.pickerLauncher.
 */
internal class PickerLaunchAction(private val activity: IxreRixActivity) : () -> Unit {
    override fun invoke() {
        val scope = ViewModelProviders.of(activity).get(SmartSelectViewModel::class.java).state.chapterShowList
        activity.pickerLauncher.launch(
            IxreRixChapterKnowledgeActivity.createIntent(
                activity,
                ArrayList(scope),
                activity.tabIndex,
                activity.selectedTextbookVersion,
                activity.selectedTextbook,
                activity.selectedChapters,
                activity.areaChapters,
            )
        )
    }
}
