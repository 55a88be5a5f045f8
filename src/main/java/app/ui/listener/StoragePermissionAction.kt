/*
 * Requests write-storage permission for the feedback screen. The result stream goes to a
 * MultiClickListener2 built from onGranted, the activity and the value 3.
 */
package app.ui.listener

import android.Manifest
import app.ui.click.MultiClickListener2
import app.permission.PermissionRequest
import com.callalio.me.activity.FeedbackActivity

class StoragePermissionAction(
    private val activity: FeedbackActivity,
    private val onGranted: () -> Unit
) : () -> Unit {

    override fun invoke() {
        PermissionRequest(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(MultiClickListener2(onGranted, activity, 3))
    }
}
