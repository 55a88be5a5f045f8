/*
 * Closes CameraZujuanActivity when invoked.
 */
package app.paper.ui

import com.callalio.paper.activity.CameraZujuanActivity

class FinishActivityAction(private val activity: CameraZujuanActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
