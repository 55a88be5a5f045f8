package app.paper.callback

import app.paper.ui.RequestCameraPermissionAction
import com.callalio.paper.activity.CameraZujuanActivity

/** RequestCameraPermissionAction under the name the photo composition camera's prompt calls it by. */
class CameraPermissionRequestAction(activity: CameraZujuanActivity) : () -> Unit by RequestCameraPermissionAction(activity)
