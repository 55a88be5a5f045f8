package app.homework.callbacks

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment
import permission.PermissionRequest

class StoragePermissionAction(
    private val activity: FragmentActivity,
    private val callback: () -> Unit,
    private val fragment: OnlineTestFillBlanksFragment
) : () -> Unit {
    override fun invoke() {
        // The grant result goes to MultiActionListener (type 0), which gets the callback and the
        // fragment.
        PermissionRequest(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(MultiActionListener(callback, fragment, 0))
    }
}
