/*
 * Hosts a QR scanner and routes each decoded string by its URI, either to an exercise lookup,
 * straight back to the calling activity, or to a feedback request whose reply decides whether the
 * activity closes. In onCreate a CustomCaptureFragment is created, given callback and placed into
 * the activity's container, and initData then registers observers on the two ApiViewModel live
 * data. The album button decodes a picked image through onActivityResult, which feeds the same
 * feedback request. scanResult is shared state: it keeps the last string sent to submitFeedback so
 * the feedback observer can return it to the caller.
 */
package com.callalio.paper.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.callback.LiveDataBinder
import app.login.model.EmptyMarker
import app.playback.ContextDialog
import app.playback.FileUtils
import app.playback.ToastHelper
import app.playback.showFragmentToast
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseFragment
import com.callalio.common.fragment.CustomCaptureFragment
import com.callalio.paper.R
import kotlinx.android.synthetic.main.fragment_scan.view.*
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

class ScanFragment : BaseFragment() {

    /**
     * Handler() binds to the Looper of the thread that first reads this lazy value, which is the
     * main thread when the feedback observer runs.
     */
    private val handler by lazy {
       Handler()
    }
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }
    @JvmField
    var captureFragment: CustomCaptureFragment? = null
    /**
     * Set only in initData, so a login that finishes after that is not seen by the scan callback.
     */
    private var loggedIn = false
    private var scanResult = ""
    @JvmField
    var hasResult = false

    /**
     * Scanner callback. The checks go in order: the online_exercise host, then the zujuan scheme,
     * then everything else as feedback.
     */
    private val callback = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeSuccess(result: String?) {
            if ("online_exercise" == Uri.parse(result).host) {
                if (loggedIn)
                    result?.let {
                        val sfId = it.substringAfter("sfId=").substringBefore("&")
                        viewModel.repository?.let { repository ->
                            val liveData = viewModel.dimensionalCodeLiveData
                            // The reply is handled by the dimensionalCodeLiveData observer in
                            // initData, not here.
                            repository.apiService?.getDimensionalCodePublish(sfId)?.let { call ->
                                LiveDataBinder.bind(liveData, call)
                            }
                        }
                    }
                else
                    (activity as? BaseActivity)?.startVerifyLogin()
            } else if ("zujuan" == Uri.parse(result).scheme) {
                val intent = Intent()
                val bundle = Bundle()
                //传递值
                bundle.putInt("result_type", 1)
                bundle.putString("result_string", result)
                intent.putExtras(bundle)
                // result_type 1 marks a successful scan, and the raw string is returned unchanged.
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            } else {
                //result是二维码的内容 发起请求
                result?.let {
                    // The camera is paused here and resumed only by the failure branch of the
                    // feedback observer. On success the activity finishes instead.
                    captureFragment?.onPause()
                    scanResult = it
                    viewModel.submitFeedback(it)
                }
            }
        }

        // A failed decode ends the activity with result_type 2 and an empty string, but still with
        // RESULT_OK.
        override fun onAnalyzeFailed() {
            val intent = Intent()
            val bundle = Bundle()
            //传递值
            bundle.putInt("result_type", 2)
            bundle.putString("result_string", "")
            intent.putExtras(bundle)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    override fun initListener() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_scan

    override fun initData() {
        loggedIn = PrefsHelper.getBoolean("LOGGED_IN", false)

        // Code "0" is the only success case. It returns scanResult, which was stored just before
        // submitFeedback, with result_type 1.
        viewModel.feedbackLiveData.observe(this, Observer {
          if (it.code == "0") {
              val intent = Intent()
              val bundle = Bundle()

              //传递值
              bundle.putInt("result_type", 1)
              bundle.putString("result_string", scanResult)
              intent.putExtras(bundle)
              requireActivity().setResult(Activity.RESULT_OK, intent)
              requireActivity().finish()
          } else {
              // Restarts the camera 500 ms after a failed reply, so scanning can go on while the
              // toast shows the server message or the fallback text.
              handler.postDelayed({
                  captureFragment?.onResume()
              }, 500L)
              ToastHelper.showToast(requireContext(), requireView().scan_container_id,
                      it.msg ?: "网络异常，请重试", R.drawable.toast_scans)
          }
        })

        viewModel.dimensionalCodeLiveData.observe(this, Observer {
            if (it.isSuccess()){
                it.data?.let { bean ->
                    if (bean.result){
                        // Saves the exercise's level and subject to prefs and posts EmptyMarker to
                        // subscribers, then opens the answer screen with bankId and replyId and
                        // closes this activity.
                        PrefsHelper.putInt("STUDY_LEVEL_ID", bean.eduId)
                        PrefsHelper.putString("STUDY_LEVEL", bean.eduName)
                        PrefsHelper.putInt("SUBJECT_ID", bean.bankId)
                        PrefsHelper.putString("SUBJECT", bean.bankName)
                        EventBus.getDefault().post(EmptyMarker())
                        ARouter.getInstance().build("/homework/OnlineTestAnswerActivity")
                                .withSerializable("ONLINE_TEST_SUBJECT_ID", bean.bankId)
                                .withSerializable("ONLINE_TEST_REPLY_ID", bean.replyId)
                                .navigation()
                        activity?.finish()
                    }else {
                        // A result of false shows bean.remark, and a failed response shows its msg
                        // or common_data_error.
                        createPopupOperating(bean.remark)
                    }

                }
            }else{
                createPopupOperating(it.msg?:getString(R.string.common_data_error))
            }
        })
    }

    override fun initView() {
        requireView().top_space_view.run {
            visibility = View.VISIBLE
            layoutParams.apply {
                // 高度设为状态栏高度
                val resources = context.resources
                // If the dimen is not found, getIdentifier returns 0, and the spacer height falls
                // back to 0.
                val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                height = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            }
            // Assigning layoutParams back to itself calls setLayoutParams, which requests a new
            // layout so the changed height takes effect.
            layoutParams = layoutParams
        }
        requireView().imgClose.setOnClickListener { requireActivity().finish() }
        requireView().imgAlbum.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            // Request code 2 is the one onActivityResult checks for.
            startActivityForResult(intent, 2)
        }
        requireView().tvManual.setOnClickListener {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && data != null) {
            val uri = data.data
            try {
                // Album path. A zujuan string opens a ContextDialog instead of finishing, and any
                // other string goes through the same feedback request and observer as a camera
                // scan. Errors from path resolution or decoding are caught and printed.
                CodeUtils.analyzeBitmap(FileUtils.getFilePath(requireContext(), uri), object : CodeUtils.AnalyzeCallback {
                    override fun onAnalyzeSuccess(result: String) {
                        if ("zujuan" == Uri.parse(result).scheme) {
                            ContextDialog(requireContext(), null).show(result, true)
                        } else {
                            scanResult = result
                            viewModel.submitFeedback(result)
                        }
                    }
                    override fun onAnalyzeFailed() {
                        this@ScanFragment.showFragmentToast("非本站二维码不支持此操作!")
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate with callback attached before the transaction. It is committed
        // through the activity's fragment manager, so R.id.fl_camera_my is looked up in the
        // activity's view hierarchy.
        captureFragment = CustomCaptureFragment()
        // 为二维码扫描界面设置定制化界面，如修改布局
        val bundle = Bundle()
        // The layout_id argument gives the capture fragment R.layout.my_camera as its layout.
        bundle.putInt("layout_id", R.layout.my_camera)
        captureFragment?.arguments = bundle
        captureFragment?.apply {
            captureCallback = callback
            try {
                // 替换我们的扫描控制器
                val fragmentManager = this@ScanFragment.requireActivity().supportFragmentManager
                fragmentManager.beginTransaction().replace(R.id.fl_camera_my, this).commit()
            } catch (e: Exception) {
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
    }


    companion object
}
