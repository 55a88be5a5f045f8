package app.paper.callback

import app.paper.ui.FinishActivityAction
import com.callalio.paper.activity.CameraZujuanActivity

/** FinishActivityAction under the name the photo composition camera's prompt calls it by. */
class CameraZujuanFinishAction(activity: CameraZujuanActivity) : () -> Unit by FinishActivityAction(activity)
