/*
 * Starts the camera paper-building screen through an explicit intent each time the action is
 * invoked like a function.
 */
package paper.ui.photozujuan

import android.content.Context
import android.content.Intent
import com.callalio.paper.activity.CameraZujuanActivity

/**
 * 作用：启动相机组卷页面。
 */
internal class OpenCameraAction(private val context: Context) {

	operator fun invoke() {
		context.startActivity(Intent(context, CameraZujuanActivity::class.java))
	}
}
