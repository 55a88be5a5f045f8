/*
 * Runs a QR scanning screen that reads codes from a live camera fragment or from a gallery image
 * and hands the decoded text back to its caller as an activity result. Text whose URI scheme is
 * "zujuan" is handled at once. Any other text is kept in scannedContent and passed to
 * ApiViewModel.checkScanResult. The observer registered in initData then finishes with that text
 * when the response code is "0", or resumes the camera after 500 ms and shows a tip. onCreate
 * wires captureCallback into the fragment before adding it, so camera decodes reach the same
 * paths.
 */
package com.callalio.common.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.callalio.common.R
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.fragment.CustomCaptureFragment
import app.window.StatusBarUtils
import app.playback.ContextDialog
import utils.TipHelper
import app.playback.ToastHelper
import utils.UriUtils
import app.viewmodel.ApiViewModel

/**
 * The route path lets the screen be opened through the router as well as by an explicit Intent.
 */
@Route(path = "/common/activity/ScanActivity")
class ScanActivity : BaseActivity() {
    /**
     * Created and attached in onCreate. It is paused while a camera result is being checked and
     * resumed after a rejected check.
     */
    @JvmField
    var captureFragment: CustomCaptureFragment? = null

    // The torch state the scanner's light button flips (app.click.ViewClickHandler).
    @JvmField var lightOn = false
    /**
     * Cleared 500 ms after the server rejects a scanned code, together with resuming the camera.
     */
    var hasScanned = false
    /**
     * Filled by cacheView. Only views that were actually found are stored.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Holds the last decoded text sent for checking, so the observer can return it once the
     * response arrives.
     */
    private var scannedContent = ""
    /**
     * Built only on the first rejected check. Handler() binds to the looper of the thread that
     * first reads it, which here is the observer's thread.
     */
    private val handlerLazy = lazy { Handler() }
    /**
     * One view model instance is shared by the observer and both decode paths, so responses to
     * either path reach the same observer.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }


    override fun getLayoutId(): Int {
        return R.layout.zxing_activity_scan
    }

    override fun initViews() {
        // The spacer takes the system status bar height so content starts below the bar that
        // setFullScreenUi draws over. Its height is 0 if the dimension is not found. The !!
        // requires this view to exist in the layout.
        cacheView(R.id.top_space_view)!!.apply {
            visibility = View.VISIBLE
            val params = layoutParams
            val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            params.height = if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
            layoutParams = params
        }
        (cacheView(R.id.scanImgLeft) as ImageButton).setOnClickListener {
            finish()
        }
        (cacheView(R.id.imageSearchButton) as AppCompatImageView).setOnClickListener {
            // Request code 2 is the value onActivityResult matches to recognise the gallery pick.
            startActivityForResult(
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                2
            )
        }
        (cacheView(R.id.toggleFlashButton) as AppCompatImageView).setOnClickListener {
            captureFragment?.flash()
        }
    }

    override fun initEvents() {}


    override fun setFullScreenUi() {
        StatusBarUtils.setFullScreen(this)
        StatusBarUtils.setStatusBarStyle(this)
    }

    override fun initData() {
        // Every checkScanResult call ends here. The cast assumes the view model posts a
        // RetrofitBaseBean.
        viewModelLazy.value.objectLiveData2.observe(this) { response ->
            val data = response as RetrofitBaseBean
            // A response code of "0" means accepted. Any other code, including null, takes the
            // retry branch.
            if (data.code == "0") {
                // 扫码成功
                val intent = Intent()
                val bundle1 = Bundle()
                bundle1.putInt("result_type", 1)
                // Returns the stored text, not the response body, with result_type 1 as in the
                // direct "zujuan" path.
                bundle1.putString("result_string", scannedContent)
                intent.putExtras(bundle1)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                // 扫码失败
                val handler: Handler = handlerLazy.value // 延迟初始化
                // The delay keeps the rejected code from being read again straight away. It then
                // restarts the camera and allows a new scan.
                handler.postDelayed({
                    captureFragment?.onResume()
                    hasScanned = false
                }, 500L)
                TipHelper.show(
                    this,
                    cacheView(R.id.scan_container_id) as FrameLayout,
                    data.msg ?: "网络异常，请重试",
                    R.drawable.pic_frame_erroricon
                )
            }
        }
    }

    private val captureCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeSuccess(result: String?) {
            val scheme = Uri.parse(result).scheme
            when (scheme) {
                "zujuan" -> {
                    val intent = Intent()
                    val bundle1 = Bundle()
                    bundle1.putInt("result_type", 1)
                    bundle1.putString("result_string", result)
                    intent.putExtras(bundle1)
                    setResult(RESULT_OK, intent)
                    finish()
                    return
                }

                else -> {
                    if (result != null) {
                        // Pausing stops further decodes while the single request is in flight. It
                        // is resumed only by the failure branch in initData.
                        captureFragment?.onPause()
                        scannedContent = result
                        viewModelLazy.value.checkScanResult(result)
                    }
                }
            }
        }

        override fun onAnalyzeFailed() {
            // A failed camera decode ends the screen with result_type 2 and an empty string rather
            // than retrying.
            val intent = Intent()
            val bundle1 = Bundle()
            bundle1.putInt("result_type", 2)
            bundle1.putString("result_string", "")
            intent.putExtras(bundle1)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the gallery request is handled here. A cancelled pick usually carries null data and
        // is skipped.
        if (requestCode == 2 && data != null) {
            val uri = data.data // 获取选定的图像的Uri
            try {
                val image = UriUtils.load(this, uri)
                CodeUtils.analyzeBitmap(
                    image,
                    object : CodeUtils.AnalyzeCallback {
                        // Unlike the camera path, a failed decode here only shows a toast and the
                        // screen stays open.
                        override fun onAnalyzeFailed() {
                            ToastHelper.show(
                                this@ScanActivity,
                                "非本站二维码不支持此操作!"
                            )
                        }

                        override fun onAnalyzeSuccess(result: String) {
                            val scheme = Uri.parse(result).scheme
                            when (scheme) {
                                "zujuan" -> {
                                    // A "zujuan" code from an image is handed to
                                    // ContextDialog.dispatch instead of being returned to the
                                    // caller, and the activity stays open.
                                    ContextDialog(this@ScanActivity, null).dispatch(
                                        result,
                                        true
                                    )
                                    return
                                }

                                else -> {
                                    // This path leaves the camera fragment running. The result
                                    // still arrives through the observer in initData.
                                    scannedContent = result
                                    viewModelLazy.value.checkScanResult(result)
                                }
                            }
                        }
                    })
            } catch (e: Exception) {
                // Load or decode errors are only logged, and the screen stays in camera mode.
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化CustomCaptureFragment
        captureFragment = CustomCaptureFragment()

        val bundle = Bundle().apply {
            // Tells the fragment which layout to inflate.
            putInt("layout_id", R.layout.zxing_fragment_capture)
        }
        captureFragment?.arguments = bundle

        captureFragment?.let { fragment ->
            fragment.captureCallback = captureCallback
            // Exceptions from the transaction are swallowed, so a failed add leaves the screen
            // without a camera view.
            try {
                // 在 baseFrameLayout 中添加 Fragment
                supportFragmentManager.beginTransaction()
                    .add(R.id.baseFrameLayout, fragment).commit()
            } catch (e: Exception) {
            }
        }
    }

    private fun cacheView(id: Int): View? {
        // The return inside getOrPut leaves cacheView itself with null, so a missing view is not
        // cached and is looked up again on the next call.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_CODE = 0
        private const val DEFAULT_TYPE = 0
    }
}
