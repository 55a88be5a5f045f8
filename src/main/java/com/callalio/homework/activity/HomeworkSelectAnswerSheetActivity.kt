/*
 * Lists the images of an answer sheet passed in through the intent and drives an upload flow from
 * the upload button. Pressing upload calls the view model, and its success result triggers a check
 * of the storage and camera permissions. If either permission is missing, a consent dialog naming
 * the missing ones is shown; otherwise the code requests the permissions and, once they are
 * granted, opens the upload detail screen with the modified sheet. A local broadcast receiver is
 * registered in initData and unregistered in onDestroy; it closes this screen when the camera flow
 * reports back. The "sheetBean" extra must be present, because the lazy cast to a non-null
 * SheetDetailBean fails on null.
 */
package com.callalio.homework.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import broadcast.LocalBroadcaster
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.CommonToolbar
import com.callalio.homework.R
import com.callalio.homework.bean.SheetDetailBean
import com.callalio.homework.bean.UploadFileBean
import compat.PermissionUtil
import dialog.MessageBinders
import app.homework.listeners.NoOpAction
import app.homework.listeners.SelectAnswerSheetRefreshAction
import permission.PermissionRequest
import homework.viewmodel.HomeworkViewModel

/**
 * 选择答题卡
 */
class HomeworkSelectAnswerSheetActivity : BaseActivity() {
    companion object
    {
        /** The companion as the Java click dispatchers read it (ui.click.DispatchClickListener). */
        @JvmField
        val COMPANION = this
    }

    private val viewCache = LinkedHashMap<Int, View>()
    val viewModel: HomeworkViewModel by lazy {
        ViewModelProviders.of(this).get(
            HomeworkViewModel::class.java
        )
    }
    val homeworkId: String? by lazy { intent.getStringExtra("homework_id") }
    val homeworkName: String? by lazy { intent.getStringExtra("homework_name") }
    val sheetBean: SheetDetailBean by lazy {
        intent.getSerializableExtra(
            "sheetBean"
        ) as SheetDetailBean
    }

    private val adapter: HomeworkSelectAnswerSheetAdapter by lazy { HomeworkSelectAnswerSheetAdapter(this) }
    @JvmField
    val pendingNames = ArrayList<String>()
    /**
     * Holds the user-facing names of the missing permissions, joined with "、", and is rebuilt on
     * each successful update result.
     */
    private var deniedPermissions = ""
    override fun initView() {
        getView<CommonToolbar>(R.id.toolbar).setTitle(
            resources.getString(R.string.title_delete_and_remake)
        )
        getView<AppCompatButton>(R.id.button_upload).text =
            resources.getString(R.string.action_upload_answer)
        getView<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        getView<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setList(sheetBean.imageList)
        getView<AppCompatButton>(R.id.button_upload).setOnClickListener {
            viewModel.getUploadImages(UploadFileBean())
        }
        // This cancel button is looked up with an id from another module's resources and simply
        // closes the screen.
        getView<AppCompatButton>(com.sobot.chat.R.id.btn_cancel).setOnClickListener {
            finish()
        }
    }

    @SuppressLint("CheckResult")
    fun requestPermissions(){
        // 动态权限申请
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        // The callback acts only when granted is true; when the request is refused, nothing
        // happens and the user stays on this screen.
        PermissionRequest(this).request(
            *permissions
        ).subscribe { granted ->
            if (granted) {
                // 上传答题卡
                sheetBean.type = 2
                // Before the sheet is handed on, its type is set to 2 and checkItems is replaced
                // with a one-entry list holding false.
                val checkItems = ArrayList<Boolean>()
                checkItems.add(false)
                sheetBean.checkItems = checkItems
                // homeworkId and homeworkName are passed as they are, and either can be null when
                // the intent lacked them.
                HomeworkUpLoadDetailActivity.actionStart(
                    this,
                    homeworkId,
                    homeworkName,
                    sheetBean
                )
            }
        }
    }

    override fun initData() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("camera_back_to_answer_sheet_detail")
        LocalBroadcaster.getInstance(this).registerReceiver(receiver, intentFilter)
        viewModel.updateLiveData.observe(this) {
            if (it.isSuccess) {
                // The reset keeps a second success from appending to the previous text; without it
                // the same permission names would appear twice.
                deniedPermissions = ""
                val hasPermissionWriteStorage =
                    PermissionUtil.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                if (!hasPermissionWriteStorage) {
                    if (deniedPermissions.isNotEmpty()) {
                        deniedPermissions = "$deniedPermissions、"
                    }
                    // For example, with both permissions missing the first branch yields "存储" and
                    // the second appends "、相机", giving "存储、相机".
                    deniedPermissions += "存储"
                }
                val hasPermissionCamera =
                    PermissionUtil.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                if (!hasPermissionCamera) {
                    if (deniedPermissions.isNotEmpty()) {
                        deniedPermissions = "$deniedPermissions、"
                    }
                    deniedPermissions += "相机"
                }
                // The dialog is shown when at least one permission is missing; refusing runs
                // NoOpAction and agreeing runs SelectAnswerSheetRefreshAction with this activity.
                if (!hasPermissionWriteStorage || !hasPermissionCamera) {
                    val permissionMessage =
                        "扫描识别需要访问设备的$deniedPermissions" + "权限，目的是拍照并进行识别，以便AI智能批改，同意吗？"
                    try {
                        MessageDialog.build(
                            MessageBinders.DefaultTwoButtonMessageBinder(
                                "",
                                permissionMessage,
                                "不同意",
                                NoOpAction,
                                "同意",
                                SelectAnswerSheetRefreshAction(this),
                                true
                            )
                        )?.show(this)
                    } catch (e: Exception) {
                        // An exception while building or showing the dialog is reported to the
                        // crash reporter instead of stopping the activity.
                        CrashReport.postCatchedException(e)
                    }
                } else {
                    // With both permissions already granted, the request still runs, and its
                    // callback opens the upload detail screen.
                    requestPermissions()
                }
            }
        }
    }

    //扫描作业后，返回该页面，并关闭该页面
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent or an intent without an action is ignored.
            val action = intent?.action ?: return
            if ("camera_back_to_answer_sheet_detail" == action) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here balances the registration in initData; otherwise the local
        // broadcaster would keep a reference to this finished activity.
        LocalBroadcaster.getInstance(this).unregisterReceiver(receiver)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_upload_answer
    }

    override fun initListener() {
    }

    // 按 id 缓存查找到的视图
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        // The lookup cache works as in the result screen: only found views are stored, and the
        // cast to T is unchecked.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }
}
