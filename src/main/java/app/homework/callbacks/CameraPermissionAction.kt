package app.homework.callbacks

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.permissions.PermissionRequester
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment

/**
 * 申请相机权限，结果交给回调处理。
 */
class CameraPermissionAction(
    private val activity: FragmentActivity,
    private val callback: () -> Unit,
    private val fragment: OnlineTestFillBlanksFragment
) : () -> Unit {
    /**
     * Each call builds a new requester and asks for CAMERA again. The result goes to callback and
     * fragment through MultiActionListener (type 0).
     */
    override fun invoke() {
        PermissionRequester(activity)
            .request(Manifest.permission.CAMERA)
            .subscribe(MultiActionListener(callback, fragment, 0))
    }
}
