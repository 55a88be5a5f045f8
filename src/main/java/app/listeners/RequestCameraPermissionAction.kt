package app.listeners

import android.Manifest
import app.callback.CallbackDispatcher2
import app.permission.PermissionRequest
import com.callalio.paper.fragment.CameraZujuanFragment

class RequestCameraPermissionAction(
    private val fragment: CameraZujuanFragment
) : () -> Unit {

    override fun invoke() {
        // A detached fragment makes no request; the result goes to CallbackDispatcher2 with the
        // fragment and 19.
        fragment.activity?.let { activity ->
            PermissionRequest(activity)
                .request(Manifest.permission.CAMERA)
                .onResult(CallbackDispatcher2(fragment, 19))
        }
    }
}
