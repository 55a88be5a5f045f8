/*
 * Each call starts the camera preview with the activity's current picture callback and its
 * surfaceView.
 */
package com.callalio.paper.activity

import android.view.SurfaceView
import com.callalio.paper.R

internal class CameraZujuanPreviewStarter(private val activity: CameraZujuanActivity) : () -> Unit {
    override fun invoke() {
        activity.startPreview(activity.pictureCallback.value, activity.findViewById<SurfaceView>(R.id.surfaceView))
    }
}
