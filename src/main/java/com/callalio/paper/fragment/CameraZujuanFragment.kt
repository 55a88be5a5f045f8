package com.callalio.paper.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiClient
import app.api.UserApi
import app.callback.Router
import app.listeners.CameraPictureCallback
import app.listeners.CameraZujuanClickListener
import app.listeners.FragmentClickListener
import app.listeners.OpenGalleryAction
import app.listeners.RequestCameraPermissionAction
import app.network2.BaseApiCallback
import app.paper.ui.RealNameAuthRoute
import app.playback.getAppColor
import app.playback.showToast
import app.ui.click2.ViewClickDispatcher
import app.ui.listener.ClickDispatcher
import app.ui.listener.DispatchClickListener
import app.util8.PrefsHelper
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.paper.R
import com.callalio.paper.activity.CameraZujuanCrop1Activity
import com.callalio.paper.activity.PageZujuanPickerActivity
import com.callalio.paper.activity.PhotoZujuanFlow
import com.callalio.common.base.BaseActivity
import app.login.model.UriHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Photo tab of ZujuanAndScanActivity: a live camera preview, a shutter, the flash toggle and the
 * gallery. A taken or picked photo goes to CameraZujuanCrop1Activity. The mode (sourceType) 1 is
 * question recognition, 2 the whole page: the mode a photo was taken or picked in is capturedMode.
 */
class CameraZujuanFragment : BaseFragment(), SurfaceHolder.Callback {
    @JvmField var currentMode = 1
    @JvmField var capturedMode = 1
    var sourceType: Int
        get() = currentMode
        set(value) { currentMode = value }
    var subjectId = 0
    var camera: Camera? = null
    val cameraHelper: Camera? get() = camera
    var isTorchOn = false
    var cameraGranted = false
    var imageRotation = 0
    @JvmField var pictureFile: File? = null
    @JvmField val picturePaths = ArrayList<String>()
    private var pendingStorageAction: (() -> Unit)? = null

    /** The user passed the real-name check as an adult. */
    val isAdultVerified: Boolean get() = PrefsHelper.getString("REAL_NAME_AUTH") == "ADULTS"

    /** Rotation of the screen in degrees. */
    val displayRotation: Int
        get() = when (requireActivity().windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

    override fun getLayoutId(): Int = R.layout.fragment_camera_zujuan

    fun <T : View?> getViewById(id: Int): T = requireView().findViewById<View>(id) as T

    override fun initData() {
        subjectId = PrefsHelper.getInt("SUBJECT_ID")
    }

    override fun initView() {
        getViewById<SurfaceView>(R.id.surfaceview).holder.addCallback(this)
        getViewById<View>(R.id.camera_zj_recognition).setOnClickListener(FragmentClickListener(this, 0))
        getViewById<View>(R.id.camera_zj_paper).setOnClickListener {
            if (sourceType != 2) {
                sourceType = 2
                getViewById<TextView>(R.id.camera_zj_paper).setTextColor(getAppColor(R.color.home_tab_selected))
                getViewById<TextView>(R.id.camera_zj_recognition).setTextColor(getAppColor(R.color.text_primary))
            }
        }
        getViewById<View>(R.id.iv_camera_flash).setOnClickListener(ViewClickDispatcher(this, 23))
        getViewById<View>(R.id.camera_zj_record).setOnClickListener(ClickDispatcher(this, 0x15))
        getViewById<View>(R.id.iv_camera_album).setOnClickListener(DispatchClickListener(this, 18))
        getViewById<View>(R.id.iv_camera_shutter).setOnClickListener(CameraZujuanClickListener(this, 1))
    }

    override fun initListener() {
        RequestCameraPermissionAction(this).invoke()
    }

    /** Opens the back camera onto the preview surface; failures only show a message. */
    fun openCamera() {
        if (camera != null || !cameraGranted || view == null) return
        try {
            camera = Camera.open()
            camera!!.apply {
                setDisplayOrientation(90)
                setPreviewDisplay(getViewById<SurfaceView>(R.id.surfaceview).holder)
                startPreview()
            }
        } catch (e: Exception) {
            camera?.release()
            camera = null
            showToast("相机打开失败")
        }
    }

    private fun releaseCamera() {
        camera?.apply { stopPreview(); release() }
        camera = null
    }

    fun takePhoto() = CapturePhotoAction(this)()

    /** A taken picture, saved by CameraPictureCallback (which noted its mode), goes to cropping. */
    fun onPictureSaved(uri: Uri) = crop(uri)

    /** A picked picture is cropped in the mode shown when it was picked. */
    fun startCrop(uri: Uri) {
        capturedMode = currentMode
        crop(uri)
    }

    /** The crop result (request 4198) reaches ZujuanAndScanActivity, which posts it back here as a UriHolder. */
    private fun crop(uri: Uri) {
        requireActivity().startActivityForResult(
            Intent(requireContext(), CameraZujuanCrop1Activity::class.java).putExtra("photo_uri", uri), 4198
        )
    }

    /**
     * The cropped photo goes on: a whole page to the page picker, which cuts it into its
     * questions; a question to photo zujuan (upload, then the result screen).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UriHolder) {
        val path = event.uri?.path ?: return
        val host = activity as? BaseActivity ?: return
        if (capturedMode == 2) PageZujuanPickerActivity.start(host, subjectId.toString(), File(path), null)
        else PhotoZujuanFlow.start(host, File(path))
    }

    /** Runs [action] once storage may be read; asks for the permission first when needed. */
    fun requestStoragePermission(showRequest: Boolean, action: () -> Unit) {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            action()
        } else if (showRequest) {
            pendingStorageAction = action
            requestPermissions(arrayOf(permission), REQUEST_STORAGE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_STORAGE) return
        val action = pendingStorageAction
        pendingStorageAction = null
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) action?.invoke()
        else showToast("存储权限未授权")
    }

    /**
     * Real-name check before the gallery ([type] 1) or the records ([type] 2): adults go on, minors
     * are refused, others verify first.
     */
    fun startCapture(subjectId: Int, type: Int) = checkUserPermission(subjectId, type)

    fun checkUserPermission(subjectId: Int, type: Int) {
        ApiClient.instance.create(UserApi::class.java).getUserInfo().enqueue(object : BaseApiCallback() {
            override fun onSuccess(data: Any?) {
                if (!isAdded) return
                @Suppress("UNCHECKED_CAST")
                when (val auth = (data as RetrofitBaseBean<UserInfoResponse>?)?.data?.realNameAuth) {
                    "ADULTS" -> {
                        PrefsHelper.putString("REAL_NAME_AUTH", auth)
                        if (type == 2) Router.open("/paper/PhotoSearchRecordActivity")
                        else requestStoragePermission(true, OpenGalleryAction(this@CameraZujuanFragment))
                    }
                    "MINORS" -> showToast("未成年不能使用本功能")
                    else -> RealNameAuthRoute()
                }
            }

            override fun showToast(msg: String?) {
                if (isAdded) this@CameraZujuanFragment.showToast(msg ?: "")
            }
        })
    }

    override fun surfaceCreated(holder: SurfaceHolder) = openCamera()

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) = releaseCamera()

    override fun onDestroyView() {
        releaseCamera()
        super.onDestroyView()
    }

    companion object {
        private const val REQUEST_STORAGE = 21

        /** Takes a picture into a new file of the app cache; CameraPictureCallback saves it and hands it on. */
        fun takePhoto(fragment: CameraZujuanFragment, camera: Camera?, surfaceView: SurfaceView?) {
            if (camera == null || surfaceView == null) {
                fragment.showToast("相机未就绪")
                return
            }
            fragment.pictureFile = File(fragment.requireContext().cacheDir, "zujuan_${System.currentTimeMillis()}.jpg")
            fragment.imageRotation = fragment.displayRotation
            camera.takePicture(null, null, CameraPictureCallback(fragment))
        }
    }
}
