/*
 * Hosts CameraZujuanFragment or ScanFragment in one container, behind a login check and a
 * camera-permission check. initData reads the login flag and binds the two tab views. initView
 * then either runs the permission check or starts login verification. The check explains the need
 * in a two-button dialog when the camera is not yet granted and then requests camera and storage;
 * if the camera is granted, it requests them at once. A FlagState event re-reads the login flag
 * and either reruns the check or closes the screen. A successful crop result is posted on the
 * event hub as a UriHolder.
 */
package com.callalio.paper.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import app.callback.CallbackDispatcher2
import app.login.model.UriHolder
import app.login.model.FlagState
import app.click2.PermissionHelper
import toast.ToastUtil2
import app.ui.click.DefaultTwoButtonMessageBinder
import app.util8.PrefsHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.yalantis.ucrop.UCrop
import com.callalio.common.base.BaseFragment
import com.callalio.common.camera.CameraBaseActivity
import com.callalio.paper.R
import com.callalio.paper.fragment.CameraZujuanFragment
import com.callalio.paper.fragment.ScanFragment
import app.ui.click2.OnClickDispatcher
import app.ui.click2.ViewClickDispatcher2
import app.permission.PermissionCheckHelper
import org.greenrobot.eventbus.ThreadMode
import app.compose.support.EventHub
import app.compose.support.SubscribeEvent
import kotlin.lazy

@Route(path = "/paper/ZujuanAndScanActivity")
class ZujuanAndScanActivity : CameraBaseActivity() {

    companion object {
        private const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Read once, on first access, from the launching Intent's "index" extra, and falls back to 0
     * when that extra is absent.
     */
    private val intent1 by lazy { intent.getIntExtra("index", DEFAULT_TAB_INDEX) }
    /** intent1 as a lazy value, as the real-name check reads it. */
    val initialIndex = lazy { intent1 }
    /**
     * The fragment placed in the container most recently. Each show method swaps in a new instance
     * with an empty arguments Bundle.
     */
    private var mFragment: BaseFragment? = null
    private var isLogin = false
    /**
     * The permission names that go into the dialog text. It is reset at the start of every
     * checkCameraPermission call, so names are not added twice across repeated checks.
     */
    private var deniedPermission = ""

    override fun getLayoutId2(): Int = R.layout.activity_zujuan_and_scan_layout

    override fun initListener() {

    }

    /** Storage and camera are granted: the loading dialog shows while the real-name check runs. */
    fun onPermissionsGranted() {
        showLoadingDialog()
    }

    /**
     * 权限申请
     */
    override fun initView() {
        // isLogin is only set in initData and onEvent. If this runs before either of them, it is
        // still false and login verification starts.
        if (isLogin){
            checkCameraPermission()
        }else{
            startVerifyLogin(this)
        }
    }

    @SuppressLint("CheckResult")
    fun requestCameraAndStoragePermissions() {
        val rxPermission = PermissionHelper(this)
        // Storage and camera are requested in one call, and the outcome goes to a
        // CallbackDispatcher2 bound to this activity.
        rxPermission.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).subscribe(CallbackDispatcher2(this, 17))
    }

    /**
     * 加载拍照组卷页
     */
    fun showCameraZujuanFragment() {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            mFragment = CameraZujuanFragment()
            val bundle = Bundle()
            mFragment?.arguments = bundle
            transaction.replace(R.id.fl_container_guiakan, mFragment as CameraZujuanFragment)
            transaction.commit()
        } catch (e: IllegalStateException) {
            // 状态已保存后提交事务会抛出，忽略
        }
    }

    /**
     * 权限校验
     */
    fun checkCameraPermission() {
        var hasCamera = true
        deniedPermission = ""
        if (PermissionCheckHelper.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            hasCamera = false
            // This separator only matters once more than one name is collected. With only the
            // camera denied, the dialog reads "…设备的摄像头权限…".
            if (deniedPermission.isNotEmpty()) {
                deniedPermission += '、'
            }
            deniedPermission += "摄像头"
        }
        if (!hasCamera) {
            val message = "扫描需要访问设备的${deniedPermission}权限，目的是拍照组卷和扫描二维码登录"
            try {
                // "不同意" finishes the activity. "同意" goes on to the system permission request.
                MessageDialog.build(
                    DefaultTwoButtonMessageBinder(
                        "",
                        message,
                        "不同意",
                        {
                            finish()
                        },
                        "同意",
                        {
                            requestCameraAndStoragePermissions()
                        },
                        true
                    )
                )?.show(this)
            } catch (e: Exception) {
                // A failure to build or show the dialog is reported to the crash reporter instead
                // of crashing. The screen then stays without a prompt.
                CrashReport.postCatchedException(e)
            }
        } else {
            requestCameraAndStoragePermissions()
        }
    }

    /**
     * 加载扫描页
     */
    fun showScanFragment() {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            mFragment = ScanFragment()
            val bundle = Bundle()
            mFragment?.arguments = bundle
            transaction.replace(R.id.fl_container_guiakan, mFragment as ScanFragment)
            transaction.commit()
        } catch (e: IllegalStateException) {
            // 状态已保存后提交事务会抛出，忽略
        }
    }

    override fun initData() {
        // Caches the login flag that initView branches on.
        isLogin = PrefsHelper.getBoolean("LOGGED_IN", false)
        val tvZujuanTab = findViewById<TextView>(R.id.tv_tab_zujuan)
        val tvScanTab = findViewById<TextView>(R.id.tv_tab_scan)
        tvZujuanTab.setOnClickListener(OnClickDispatcher(this, 28))
        tvScanTab.setOnClickListener(ViewClickDispatcher2(this, 25))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode 4198 is handled here, after the superclass has seen the result. Other
        // request codes and other result codes do nothing.
        when (requestCode) {
            // 裁剪结果
            4198 ->
                when (resultCode) {
                    Activity.RESULT_OK ->
                        data?.getParcelableExtra<Uri>("FILE_URI")?.let {
                            EventHub.getDefault().post(UriHolder(it))
                        }
                    UCrop.RESULT_ERROR ->
                        (if (data != null) UCrop.getError(data) else null)?.message?.let { showMessage(it) }
                }
        }
    }

    /**
     * Delivered on the main thread, so the dialog and finish run on the UI thread.
     */
    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FlagState) {
        isLogin = PrefsHelper.getBoolean("LOGGED_IN", false)
        if (isLogin) {
            checkCameraPermission()
        } else {
            // If the flag still shows no login after the event, the screen closes instead of
            // prompting again.
            finish()
        }
    }

    /** The crop error's message as a toast. */
    private fun showMessage(msg: String) = ToastUtil2.show(msg)
}
