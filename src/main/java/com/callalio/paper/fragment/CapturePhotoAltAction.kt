/*
 * When invoked, hands the fragment, its camera helper and its possibly null surfaceview to
 * CameraZujuanFragment.takePhoto.
 */
package com.callalio.paper.fragment

import android.view.SurfaceView
import com.callalio.paper.R

internal class CapturePhotoAltAction(private val fragment: CameraZujuanFragment) : () -> Unit {
    override fun invoke() {
        CameraZujuanFragment.takePhoto(fragment, fragment.cameraHelper, fragment.getViewById<SurfaceView?>(R.id.surfaceview))
    }
}
