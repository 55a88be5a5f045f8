/*
 * Requests the CAMERA permission for CameraZujuanActivity. The outcome is handed to a
 * CallbackDispatcher built from the activity and the code 10.
 */
package app.paper.ui

import android.Manifest
import app.compat.CallbackDispatcher
import app.permission.PermissionRequest
import com.callalio.paper.activity.CameraZujuanActivity

class RequestCameraPermissionAction(private val activity: CameraZujuanActivity) : () -> Unit {
    override fun invoke() {
        PermissionRequest(activity)
            .withPermission(Manifest.permission.CAMERA)
            .request(
                CallbackDispatcher(
                    activity,
                    10
                )
            )
    }
}
