/*
 * Zero-argument callback that asks the held HomeworkScanFragment to request the camera permission
 * when invoked.
 */
package app.homework.callbacks

import com.callalio.homework.fragment.HomeworkScanFragment

class HomeworkScanRefresher(
    private val fragment: HomeworkScanFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requestCameraPermission()
    }
}
