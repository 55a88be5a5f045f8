/*
 * Captures a photo when invoked, passing the fragment, its camera helper and its surfaceview
 * lookup to CameraZujuanFragment.takePhoto.
 */
package com.callalio.paper.fragment

import android.view.SurfaceView
import com.callalio.paper.R

internal class CapturePhotoAction(private val fragment: CameraZujuanFragment) : () -> Unit {
    override fun invoke() {
        CameraZujuanFragment.takePhoto(fragment, fragment.cameraHelper, fragment.getViewById<SurfaceView?>(R.id.surfaceview))
    }
}
