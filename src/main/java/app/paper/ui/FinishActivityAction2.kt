/*
 * Finishes the download settings activity when called as a no-argument callback.
 */
package app.paper.ui

import com.callalio.paper.activity.DownloadSettingsActivity

class FinishActivityAction2(
    private val activity: DownloadSettingsActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
