/*
 * Opens a bottom share sheet for one page, fetches share parameters and shares either a captured
 * image or a web link. setData stores the parameters and questions. If the login flag is unset, it
 * starts login and waits on EventBus for onEvent before showing the dialog. Each time the dialog
 * binds, requestShareParams feeds shareParamsLiveData, and the observer set up in initViewModel
 * fills shareData and thumbnail. shareToWeChat reads these. saveBitmap writes images through
 * MediaStore or to a Downloads folder and, for qqShareType, passes the saved image to QQ. Both
 * constructors set the page before initViewModel runs, because it chooses the view-model owner.
 */
package app.ui.click

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.lzf.easyfloat.core.FloatingWindowManager
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.FinishTaskBean
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.score.SharePramsBean
import app.callback.LiveDataBinder
import app.click.ClickDispatchListener
import app.click.ClickDispatcher
import app.login.model.FlagState
import app.ui.click.DefaultTwoButtonMessageBinder
import app.playback.captureView
import app.playback.showToast
import app.share.WeChatShareUtil
import app.ui.clicks.ClickHandler
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.sqrt

class ShareHelper {
    @JvmField
    var activity: BaseActivity? = null

    var fragment: BaseFragment? = null

    /**
     * When set, WeChat sharing captures its cl_share_image_container child instead of sending a
     * link, and runAfterStoragePermission only proceeds if it is non-null.
     */
    @JvmField
    var shareImageView: View? = null
    /** shareImageView, under the name the save-image capture reads. */
    val imageShareView get() = shareImageView

    @JvmField
    var dialog: BottomDialog? = null

    var shareViewModel: ApiViewModel? = null

    var questions: ArrayList<Question>? = null

    var shareParams: GetShareParamsBean? = null

    @JvmField
    var shareData: SharePramsBean? = null

    /**
     * Decoded only when a successful response with data arrives, so it stays null until shareData
     * is set.
     */
    var thumbnail: Bitmap? = null

    /**
     * True only while this helper has hidden the floating window, so dismissing the dialog
     * restores only a window it hid itself.
     */
    var floatHidden: Boolean = false

    /**
     * saveBitmap with this type shares the saved image to QQ after writing it.
     */
    val qqShareType = 1

    var floatTag: String? = ""

    constructor(fragment: BaseFragment) {
        this.fragment = fragment
        activity = fragment.mActivity
        // A blank fragment tag falls back to the activity's page tag, which becomes an empty
        // string if there is no activity.
        floatTag = fragment.getFloatTag().let { if (it.isBlank()) getActivity()?.getPageTag().orEmpty() else it }
        initViewModel()
    }

    constructor(activity: BaseActivity) {
        this.activity = activity
        floatTag = activity.getPageTag()
        initViewModel()
    }

    fun setData(shareParams: GetShareParamsBean?, data: List<Question>?) {
        this.shareParams = shareParams
        // apply changes and returns the same Question objects, so the caller's list items also get
        // businessCode 0.
        questions = data?.map { it.apply { businessCode = 0 } }?.toMutableList() as ArrayList<Question>?
        if(!PrefsHelper.getBoolean2("LOGGED_IN", false)) {
            // Without the login flag, the dialog is put off until onEvent receives the login
            // result.
            if (null != getActivity()) getActivity()!!.startVerifyLogin()
            // The isRegistered check keeps repeated setData calls from registering twice.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
            return
        }
        showShareDialog()
    }

    /** Shares [data] with [shareParams] (the generated paper's name for [setData]). */
    fun share(shareParams: GetShareParamsBean?, data: List<Question>?) = setData(shareParams, data)

    fun initViewModel() {
        // The view model is scoped to the fragment when there is one, otherwise to the activity,
        // so the helper shares it with that owner.
        shareViewModel = (if (null != fragment) ViewModelProviders.of(fragment!!) else ViewModelProviders.of(getActivity()!!)).get(ApiViewModel::class.java)
        val context: Context? = if (null != fragment) fragment!!.getContext() else getActivity()

        // The observer is tied to the same owner's lifecycle. Failed responses are ignored, and a
        // success with null data only shows its message.
        shareViewModel!!.shareParamsLiveData.observe((fragment
                ?: getActivity())!!, Observer<RetrofitBaseBean<SharePramsBean>> { baseBean ->
            if (baseBean.isSuccess) {
                val data = baseBean.data
                if (null != data) {
                    shareData = data
                    thumbnail = BitmapFactory.decodeResource(context?.resources, R.drawable.time_logo)
                } else baseBean.msg?.let { if (null != context) showToast(context, it) }
            }
        })
    }

    fun showShareDialog() {
        floatTag.let {
            // The window is hidden only if it is currently showing, and floatHidden records that
            // for onDismiss.
            if (FloatingWindowManager.getHelper(it)?.config?.isShow == true) {
                floatHidden = true
                FloatingWindowManager.visible(false, floatTag, false)
            }
        }
        dialog = BottomDialog(object : EyesModeBindView<BottomDialog>(R.layout.layout_share_book_conent) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                if (null != v){
                    val cBDLinearLayout_First: View = v.findViewById(R.id.layout_copy_link)
                    val cBDLinearLayout_Second: View = v.findViewById(R.id.cBDLinearLayout_Second)
                    val cBDLinearLayout_Third: View = v.findViewById(R.id.cBDLinearLayout_Third)
                    val cBDLinearLayout_Fourth: View = v.findViewById(R.id.cBDLinearLayout_Fourth)
                    val cBDLinearLayout_Fifth: View = v.findViewById(R.id.cBDLinearLayout_Fifth)
                    val next: View = v.findViewById(R.id.layout_next)
                    val mCancel: View = v.findViewById(R.id.mCancel)
                    val linkContent: TextView = v.findViewById(R.id.tvLinkContent)
                    // Each listener gets this helper plus an integer code; the dialog view and the
                    // link TextView go to the listeners that take them.
                    linkContent.setOnClickListener(ClickDispatchListener(this@ShareHelper, 4))
                    mCancel.setOnClickListener(DialogCloseListener(dialog, 0))
                    cBDLinearLayout_Fifth.setOnClickListener(MultiClickListener(this@ShareHelper, v, linkContent, 1))
                    next.setOnClickListener(ClickDispatcher(this@ShareHelper, 7))
                    cBDLinearLayout_First.setOnClickListener(MultiClickListener3(this@ShareHelper, v,  0))
                    cBDLinearLayout_Second.setOnClickListener(adapter.ClickHandler(this@ShareHelper, v,  3))
                    cBDLinearLayout_Third.setOnClickListener(ClickHandler(this@ShareHelper, v,  2))
                    cBDLinearLayout_Fourth.setOnClickListener(adapter.DispatchClickListener(this@ShareHelper, v,  5))
                    // Runs on every bind, so shareData is fetched again whenever the sheet opens;
                    // it does nothing while shareParams is null.
                    requestShareParams()
                }
            }
        })
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<BottomDialog?>() {
                override fun onDismiss(dialog: BottomDialog?) {
                    super.onDismiss(dialog)
                    // References are kept on dismiss, so the same helper can open the dialog
                    // again from its page.
                    if (floatHidden)
                        FloatingWindowManager.visible(true, floatTag, true)
                    floatHidden = false
                }
            })
        dialog?.setAllowInterceptTouch(false)
        // Falls back to the fragment's activity; requireActivity throws if the fragment is not
        // attached.
        dialog?.show(getActivity() ?: fragment?.requireActivity())
    }

    fun runAfterStoragePermission(block: () -> Unit) {
        // With no share view, the block is dropped without running.
        shareImageView?: return
        getActivity()?.also {
            if (androidx.core.content.ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=  PackageManager.PERMISSION_GRANTED){
                // Without write permission, the block is handed to the consent dialog's accept
                // action and not run here.
                val listener = StoragePermissionAction(this, block)
                try {
                    MessageDialog.build(DefaultTwoButtonMessageBinder("组卷需要使用您的存储权限",
                         "将所生成的图片进行存储",  "不同意", UnitAction,  "同意", listener, true))?.show(it)
                } catch (e: Exception) {
                    // A failure to show the prompt is reported to the crash reporter, not thrown.
                    CrashReport.postCatchedException(e)
                }
                return
            }
        block?.invoke()
        }
    }

    fun getActivity(): BaseActivity? {
        // An explicit activity wins; otherwise the fragment's current mActivity is read on each
        // call.
        return activity ?: fragment?.mActivity
    }

    fun reportShareTask() {
        shareViewModel?.finishTask(FinishTaskBean("WEEKLY_SHARE"))
    }

    fun requestShareParams() {
        // Each missing piece ends the request silently, and shareData keeps any earlier value.
        val params = shareParams ?: return
        val vm = shareViewModel ?: return
        val repo = vm.repository ?: return
        val data = vm.shareParamsLiveData
        val api = repo.api ?: return
        val call = api.getShareParams(params)
        // Binds the call to shareParamsLiveData, the data the initViewModel observer watches.
        call?.let { LiveDataBinder.binder(data, it) }
    }

    fun saveBitmap(bitmap: Bitmap, type: Int) {
        var imagePath = ""
        // The current milliseconds serve as the file name, so saves made in the same millisecond
        // share a name.
        val imageName: String = System.currentTimeMillis().toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver: ContentResolver? = getActivity()?.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + "Zujuan")
            }
            // On Android Q and above the image goes into MediaStore under Pictures/Zujuan, with no
            // direct file path.
            val uri = resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                // use closes the stream after PNG compression, and the image is written before any
                // broadcast.
                resolver?.openOutputStream(uri).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
                // Type 0 is the save-to-album action: it reports the share task, asks for a media
                // scan and shows a confirmation.
                if (type == 0) {
                    reportShareTask()
                    val refreshIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                    getActivity()?.sendBroadcast(refreshIntent);
                    getActivity()?.createDialogType2("保存成功")
                }
                // imagePath holds a content URI string here and an absolute path on older
                // versions. It stays empty if the insert fails or, before Q, if there is no
                // activity.
                imagePath = uri.toString()
            }
        } else if (getActivity() != null) {
            val basePath: StringBuilder = StringBuilder()
            basePath.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath)
                .append(File.separator).append("Zujuan").append(File.separator).append("share").append(File.separator)
            val dir = File(basePath.toString())
            // mkdirs creates Downloads/Zujuan/share and any missing parents.
            if (!dir.exists() || !dir.isDirectory){
                dir.mkdirs()
            }
            // Only type 0 adds an extension, so its file is named like "<millis>.jpg", while other
            // types have no extension.
            val imageFileName: String = "$imageName${if (type == 0) ".jpg" else ""}"
            val imageFile = File(dir, imageFileName)
            FileOutputStream(imageFile).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            }
            if (type == 0) { //保存分享图
                reportShareTask()
                val uri = Uri.fromFile(imageFile)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                getActivity()!!.sendBroadcast(intent)
                getActivity()!!.createDialogType2("保存成功")
            }
            imagePath = imageFile.absolutePath
        }
        // QQ sharing runs after either storage branch and passes imagePath as the local image,
        // even when it is empty.
        if (type == qqShareType) {
            reportShareTask()
            BaseApplication.getInstance().mTencent
                .shareToQQ( getActivity()!!, Bundle().apply {
                    putInt("req_type", 5)
                    putString("imageLocalUrl", imagePath)
                    putString("appName", "")
                    putInt("cflag", 2)
                }, ShareUiListener(imagePath))
        }
    }

    @Subscribe
    fun onEvent(event: FlagState) {
        if (event.isFlagState) showShareDialog()
        // Unregisters after the first event whether or not login succeeded, so a later login event
        // cannot reopen the sheet.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /** Java callers' static form of the instance method. */
        @JvmStatic
        fun runAfterStoragePermission(helper: ShareHelper, block: () -> Unit) = helper.runAfterStoragePermission(block)

        @JvmStatic
        fun shareToWeChat(helper: ShareHelper, c: Context, param: Int) {
            helper.getActivity() ?: return
            // An image share takes priority; the link branch runs only when shareImageView is
            // null.
            helper.shareImageView?.let { imageView ->
                val view: View = imageView.findViewById(R.id.cl_share_image_container)
                val bitmap: Bitmap = captureView(view)
                val wxImageObject = WXImageObject(bitmap)
                val msg = WXMediaMessage().apply { mediaObject = wxImageObject }
                val sizeMax = 32 * 1024 //缩略图大小不超过32kB
                // Scaling both sides by the square root of the byte ratio shrinks the pixel area
                // by that ratio. For example, a 1080x1920 capture at 4 bytes per pixel has
                // 8,294,400 bytes, giving a factor of about 0.0629 and a (1080-50)x(1920-50) scale
                // to 64x117.
                val scaleParam = sqrt(sizeMax.toFloat() / bitmap.allocationByteCount)
                val bitmapDecode = Bitmap.createScaledBitmap(
                        bitmap,
                    ((bitmap.width - 50) * scaleParam).toInt(),
                    ((bitmap.height - 50) * scaleParam).toInt(),
                    true
                )
                // The full-size capture is freed once the thumbnail has been scaled from it.
                bitmap.recycle()
                val baos = ByteArrayOutputStream()
                bitmapDecode.compress(Bitmap.CompressFormat.PNG, 100, baos)
                msg.thumbData = baos.toByteArray()
                val req = SendMessageToWX.Req()
                // Milliseconds give each request its own transaction string.
                req.transaction = System.currentTimeMillis().toString()
                req.message = msg
                req.scene = if (param == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                val wxAPI = BaseApplication.wxApi
                wxAPI.sendReq(req)
                // The share task is reported only when WeChat is installed, after the request has
                // been sent.
                if (wxAPI.isWXAppInstalled) helper.reportShareTask()
                return

            }
            // Without shareData the user is asked to retry, and a new parameter request starts so
            // a later tap can succeed.
            helper.shareData?.let { data ->
                val activity = helper.getActivity()!!
                WeChatShareUtil.shareWebPage(activity, param, data.shareLink, data.title, data.description, helper.thumbnail)
                if (BaseApplication.wxApi.isWXAppInstalled) helper.reportShareTask()
            } ?: showToast(c, "正在获取参数，请稍后重试").also { helper.requestShareParams() }
        }
    }
}
