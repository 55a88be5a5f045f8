/*
 * A fragment for the scan screen that inflates the layout named in its arguments and switches the
 * torch. The torch methods all go through setTorch, which records the requested state in lightOn
 * and then asks CameraManager to turn on the first camera that has a flash.
 */
package com.callalio.common.fragment

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.uuzuche.lib_zxing.activity.CodeUtils

/**
 * Scanner screen part: shows the layout given in the "layout_id" argument and drives the torch.
 * Decoding comes from the host (CodeUtils over a picked image); results go to [captureCallback].
 */
class CustomCaptureFragment : Fragment() {
    var captureCallback: CodeUtils.AnalyzeCallback? = null
    private var lightOn = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Bundle.getInt gives 0 when the key is missing, and so does having no arguments. Either
        // way no view is inflated and the fragment has no UI.
        val layoutId = arguments?.getInt("layout_id") ?: 0
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else null
    }

    /**
     * Toggles based on lightOn, the last requested state, not on what the camera reports.
     */
    fun flash() = if (lightOn) turnOffFlashlight() else turnOnFlashlight()

    fun turnOnFlashlight() = setTorch(true)

    fun turnOffFlashlight() = setTorch(false)

    /**
     * turnOnLight and turnOffLight are other names for the flashlight methods.
     */
    fun turnOnLight() = turnOnFlashlight()

    fun turnOffLight() = turnOffFlashlight()

    private fun setTorch(on: Boolean) {
        // Recorded before the camera call, so lightOn holds the requested state even when no
        // camera has a flash or the call throws.
        lightOn = on
        try {
            // requireContext throws when the fragment is detached; that exception is caught below
            // and only printed.
            val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val id = manager.cameraIdList.firstOrNull {
                // Comparing to true treats a null characteristic as no flash. If no camera
                // matches, the method returns and nothing changes.
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            } ?: return
            manager.setTorchMode(id, on)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
