/*
 * Requests the camera permission through RxPermissions and delivers the result to
 * CallbackDispatcher2 with the fragment and the code 19. Nothing happens while the fragment has no
 * activity.
 */
package app.listeners

import android.Manifest
import app.callback.CallbackDispatcher2
import com.tbruyelle.rxpermissions2.RxPermissions
import com.callalio.paper.fragment.CameraZujuanFragment

class RequestCameraPermissionAction(
    private val fragment: CameraZujuanFragment
) : () -> Unit {

    override fun invoke() {
        fragment.activity?.let { activity ->
            RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(CallbackDispatcher2(fragment, 19))
        }
    }
}
