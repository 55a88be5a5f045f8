/*
 * Base screen that the app's activities extend. onCreate styles the status bar and sets the
 * orientation, then calls a fixed chain of overridable setup hooks, then attaches two observers of
 * the shared ApiViewModel. Those observers carry a one-key login: the token result is turned into
 * a login call, and that call's reply saves the user or falls back to mobile login.
 * startVerifyLogin fills verifyHelper and authController, and the observers close and release them
 * again. The class also provides QQ and WeChat login starts, loading dialogs, keyboard hiding on
 * taps outside an EditText, a forced font scale and a draggable float tagged with pageTag.
 */
package com.callalio.common.base

import android.annotation.SuppressLint
import app.util8.PrefsHelper
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.database.ContentObserver
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.kongzue.dialog.util.DialogHelper
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.umeng.umverify.UMVerifyHelper
import com.callalio.common.R
import com.callalio.common.bean.QQLoginInfo
import com.callalio.common.bean.login.LoginByQQBody
import com.callalio.common.dialog.SingleAccountDialog
import com.callalio.common.popupwindow.OperatingPopupWindow
import com.callalio.common.tools.CreateEyeCareViewHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import api.ApiClient
import api2.ApiService
import app.callback.LiveDataBinder
import app.click2.BadgeCountBinder
import app.click2.LoginPage
import app.click2.LoginRequestCallback
import app.click2.OneKeyLoginListener
import app.loading.LoadingDialog
import app.loading.LoadingDialogs
import app.login.OneKeyLoginHelper
import app.login.model.BooleanHolder
import app.login.model.EmptyMarkerM
import app.login.model.EventMarker
import app.login.model.FlagState
import app.playback.GlideImageLoader
import app.playback.ImageUtils
import app.playback.clearUserInfo
import app.playback.saveUserInfo
import app.viewmodel.ApiViewModel
import app.window.StatusBarUtils
import router.RouterHelper
import toast.ToastUtil2
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.OnInvokeView
import floatstate.ClickStateHolder
import holder.ActivityHolder
import imefix.InputMethodFixer

/**
 * Abstract, so every screen must subclass it. It implements LoginPage, which is what getLayoutId,
 * initView and initListener override.
 */
@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity(), LoginPage {

    /**
     * Holds only the dialog from the latest showLoadingDialog call. dismissLoadingDialog and
     * onDestroy close it, but they do not close the LoadingDialog instances made by showWaitDialog
     * or createDialogType*.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Created in onCreate with this activity's lifecycle, before the content view is set, so it is
     * null in anything that runs earlier.
     */
    @JvmField
    var eyeCareHelper: CreateEyeCareViewHelper? = null

    /**
     * Filled from getScene() in onCreate after every setup hook has run. It is matched against the
     * app's operating list to pick a popup.
     */
    @JvmField
    var scene: String? = null

    /**
     * verifyHelper, verifyListener and authController are null until startVerifyLogin sets all
     * three. The onCreate observers call quitLoginPage and release through ?., so they do nothing
     * when no login was started.
     */
    var verifyHelper: UMVerifyHelper? = null
    var verifyListener: OneKeyLoginListener? = null
    var authController: OneKeyLoginHelper? = null

    /**
     * Registered as soon as it is constructed in onCreate, and unregistered in onDestroy.
     */
    var rotationObserver: RotationObserver? = null

    /**
     * Lazy, so qqLogin and onActivityResult share one listener instance and the Tencent result
     * reaches the same object that started the login.
     */
    val qqListener: IUiListener by lazy {
        QQLoginListener()
    }

    /**
     * Scoped to this activity through ViewModelProviders. It is first touched when onCreate
     * attaches its observers.
     */
    private val viewModel: ApiViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    /**
     * Sentinel value. When getLayoutId returns -1, onCreate skips setContentView, so a screen that
     * sets its own content keeps the default.
     */
    val defaultLayoutId: Int = -1

    /** The layout of a screen that names it getLayoutId2. */
    open fun getLayoutId2(): Int = defaultLayoutId

    /**
     * Delegates to getLayoutId2, so a subclass can override either name.
     */
    override fun getLayoutId(): Int = getLayoutId2()

    /** Screens that set up in initViews and request in loadData (run after initListener) name only these. */
    override fun initView() {}
    override fun initListener() {}
    open fun initViews() {}

    /** The app's toast, as a member for the Java helpers that show it on the activity (the update download). */
    fun showToast(message: String?) = app.playback.showToast(this, message)

    /** showToast under the name the elite paper's download reply calls for an error. */
    fun showErrorToast(message: String?) = showToast(message)
    /**
     * onCreate calls it after initEvent and before refreshData. The default does nothing.
     */
    open fun loadData() {}
    /** Screens that set their clicks in initListeners, and load in refreshData (after loadData), name these. */
    open fun initListeners() {}

    /** The events of a screen that names their setup initEvents (run after initListeners). */
    open fun initEvents() {}
    /** initEvents, as onCreate calls it. */
    private fun initEvent() = initEvents()
    open fun refreshData() {}

    /** Screens that set their own status bar name it here (run after setFullScreenUi). */
    open fun initStatusBar() {}

    /**
     * Read by attachBaseContext, which runs after construction but before onCreate, so a value set
     * in a subclass init block takes effect there. Later changes reach only getResources.
     */
    var fontScale: Float = 1.0f

    /**
     * Set by startVerifyLogin and sent as BACK_TYPE when a failed one-key login routes to mobile
     * login.
     */
    var backType: Int = -1

    /**
     * Looks up the role entry whose bankId equals type. Any userSourceType other than 6 or 7
     * returns true so the caller goes on; this includes a missing entry, which defaults to 0. For
     * 6 or 7 the method shows SingleAccountDialog and returns false. The backType parameter
     * shadows the field, and a null parameter becomes -1 when login starts.
     */
    fun checkSingleAccount(type: Int, backType: Int? = -1): Boolean {
        val roleDoBean = BaseApplication.getInstance().roleDoList.find { it.bankId == type }
        val userSourceType = roleDoBean?.userSourceType ?: 0
        if (userSourceType != 6 && userSourceType != 7) {
            return true
        }

        // The dialog's action logs the user out locally, broadcasts FlagState(false), then opens
        // one-key login.
        SingleAccountDialog {
            clearUserInfo()
            EventBus.getDefault().post(FlagState(false))
            startVerifyLogin(this, backType ?: -1)
        }.show(supportFragmentManager, "singleAccountDialog")

        return false
    }

    /**
     * onCreate calls this after its own window flags and before initStatusBar. An override
     * replaces the MIUI and Meizu dark-status-bar calls and the final visibility flags.
     */
    open fun setFullScreenUi() {
        //小米深色模式
        StatusBarUtils.setMiuiDarkStatusBar(this, true)
        //魅族
        StatusBarUtils.setMeizuDarkStatusBar(this, true)
        //正常布局显示
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * The order matters. Orientation is set first, then the window styling, then the content view.
     * Each hook runs after the content view is set, so the hooks can find views. pageTag, scene
     * and the popup are read only after every hook has run, and the login observers attach last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateOrientation()
        // The observer's Boolean is ignored. updateOrientation rereads the setting itself.
        rotationObserver = RotationObserver(this) {
            // 在这里处理屏幕方向变化
            updateOrientation()
        }

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.WHITE
        // Unregistered in onDestroy. Registration needs the @Subscribe methods below, because
        // EventBus rejects a subscriber class that has none.
        EventBus.getDefault().register(this)
        // 设置状态栏颜色
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        // The net result of these steps is: light status bar with dark icons, content laid out
        // under the status bar, the system bar background drawn by the window, translucent status
        // cleared, and a transparent status bar color.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window.statusBarColor =
            Color.TRANSPARENT
        window.statusBarColor = Color.TRANSPARENT

        setFullScreenUi()
        initStatusBar()
        eyeCareHelper = CreateEyeCareViewHelper(this, this.lifecycle)
        val layoutId = getLayoutId()
        // Example: getLayoutId2 not overridden, so it returns -1 and no content view is set here.
        if (layoutId != defaultLayoutId) setContentView(layoutId)

        // The hooks run in this fixed order, so each one can rely on what the earlier ones
        // prepared.
        initData()
        initView()
        initListener()
        initViews()
        initListeners()
        initEvent()
        loadData()
        refreshData()
        // The default getPageTag returns the current pageTag, which is empty, so the tag stays ""
        // unless a subclass overrides it. This tag later names the float view and is passed to
        // ClickStateHolder.dismiss.
        pageTag = this.getPageTag()
        scene = getScene()
        // A popup appears only when this screen's scene is not blank and matches an entry in the
        // operating list. Only the first match is used.
        if (BaseApplication.getInstance().operatingList.isNotEmpty() && !scene.isNullOrBlank()) {
            val index =
                BaseApplication.getInstance().operatingList.indexOfFirst { it.scene == scene }
            if (index != -1) {
                OperatingPopupWindow(
                    this,
                    BaseApplication.getInstance().operatingList[index]
                ).checkShouldShow()
            }
        }
        // Result of the one-key token step. On success with a token, the token goes to oneKeyLogin
        // and the resulting call is bound to loginLiveData, so the reply arrives in the next
        // observer. A null repository, service or observable stops the flow with no message. On
        // failure, every LoadingDialog is closed, the auth page is left and released, and mobile
        // login opens with backType.
        viewModel.stringLiveData7.observe(this) {
            if (it.isSuccess) {
                it.data?.let { token ->
                    val repository = viewModel.repository
                    if (repository != null) {
                        val liveData = viewModel.loginLiveData
                        val apiService = repository.apiService
                        if (apiService != null) {
                            val observable = apiService.oneKeyLogin(token)
                            if (observable != null) {
                                LiveDataBinder.bind(liveData, observable)
                            }
                        }
                    }
                }
            } else {
                LoadingDialog.dismissAll()
                verifyHelper?.quitLoginPage()
                authController?.release()
                ToastUtil2.showToast(it.msg ?: "一键登录失败,切换到其他登录方式")
                RouterHelper.getInstance().build("/login/LoginByMobileActivity")
                    .withBoolean("NEED_TO_SCORE", false)
                    .withInt("BACK_TYPE", backType)
                    .navigation()
            }
        }

        // Login reply. Loading dialogs are closed first in every case. A success without data does
        // nothing more. A success with a user saves it, refreshes the user's selection and
        // binding, broadcasts FlagState(true) and closes the auth page. A failure falls back to
        // mobile login as above.
        viewModel.loginLiveData.observe(this) {
            LoadingDialog.dismissAll()
            if (it.isSuccess) {
                it.data?.let { user ->
                    saveUserInfo(user)
                    BaseApplication.getInstance().getUserSelect(false)
                    EventBus.getDefault().post(FlagState(true))
                    // Posted sticky, so a subscriber that registers later still receives it.
                    EventBus.getDefault().postSticky(EmptyMarkerM())
                    BaseApplication.getInstance().getuiBindUser()
                    verifyHelper?.quitLoginPage()
                    authController?.release()
                }
            } else {
                verifyHelper?.quitLoginPage()
                authController?.release()
                ToastUtil2.showToast(it.msg ?: "一键登录失败,切换到其他登录方式")
                RouterHelper.getInstance().build("/login/LoginByMobileActivity")
                    .withBoolean("NEED_TO_SCORE", false)
                    .withInt("BACK_TYPE", backType)
                    .navigation()
            }
        }
    }

    /**
     * Case by case: a large screen with auto-rotate set to 1 follows the sensor. A large screen
     * with auto-rotate off gets ImageUtils.getOrientation. Any other screen keeps its current
     * requested orientation. Exceptions are reported to CrashReport and otherwise ignored.
     */
    fun updateOrientation() {
        try {
            requestedOrientation =
                if (Settings.System.getInt(
                        contentResolver,
                        Settings.System.ACCELEROMETER_ROTATION,
                        0
                    )
                    == 1 && ImageUtils.isLargeScreen(this)
                ) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
                } else if (ImageUtils.isLargeScreen(this)) {
                    ImageUtils.getOrientation(this)
                } else {
                    // Leaves the method from inside the if-expression, so nothing is assigned.
                    return
                }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Returning null means no operating popup is looked up.
     */
    open fun getScene(): String? {
        return null
    }

    open fun getPageTag(): String {
        return pageTag
    }

    private var pageTag: String = ""

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    /**
     * Each of these runs in order on an ACTION_DOWN that hides the keyboard, before the keyboard
     * is hidden. The base class never clears the list.
     */
    var hideInputCallbacks: ArrayList<() -> Unit> = arrayListOf()

    /** The same callbacks, under the name the composition centre registers them by. */
    val listeners: ArrayList<() -> Unit> get() = hideInputCallbacks

    /**
     * Returns false while finishing or destroyed. On ACTION_DOWN with a focused EditText touched
     * outside its bounds, it runs the callbacks and hides the keyboard. It then sends the event to
     * the window directly and falls back to onTouchEvent, so onUserInteraction is called only on
     * the super fallback paths.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            if (isFinishing || isDestroyed) {
                return false
            }
            if (ev.action == MotionEvent.ACTION_DOWN) {
                // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
                val v: View? = currentFocus
                if (v != null && isShouldHideInput(v, ev) && v.isAttachedToWindow) {
                    hideInputCallbacks.forEach {
                        it.invoke()
                    }
                    val token = v.windowToken
                    if (token != null) {
                        val inputMethodManager =
                            this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(
                            token, InputMethodManager.HIDE_NOT_ALWAYS
                        )

                    }
                }
            }
            // An IllegalStateException from the window dispatch is reported and the event is
            // retried through super. The outer catch does the same for any other exception.
            return try {
                val window: Window? = window
                if (window != null && window.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
            } catch (e: IllegalStateException) {
                CrashReport.postCatchedException(e)
                return super.dispatchTouchEvent(ev)
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            return super.dispatchTouchEvent(ev)
        }
    }

    fun showSoftInput() = showKeyboard()

    /**
     * Does nothing when no view has focus or the input method manager is not active.
     */
    fun showKeyboard() {
        val v: View = currentFocus ?: return
        val inputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive) {
            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun hideSoftKeyboard() = hideKeyboard()

    fun hideKeyboard() {
        val v: View = currentFocus ?: return
        val inputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(
                v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * True only for an EditText touched strictly outside its window rectangle, so a touch on its
     * edge counts as outside. Example: a field at (0,100) sized 300x50. A touch at (150,120) is
     * inside and gives false. A touch at (150,200) gives true.
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0) //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left: Int = leftTop[0]
            val top: Int = leftTop[1]
            val bottom: Int = top + v.getHeight()
            val right: Int = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    /**
     * Every result is forwarded to Tencent with qqListener. Request code 102 with RESULT_OK is
     * also passed to handleResultData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            Tencent.handleResultData(data, qqListener)
        }
    }

    /**
     * onComplete parses the result's string form into QQLoginInfo. It calls loginByQQ only when
     * both openid and access_token are non-empty, and the reply goes to LoginRequestCallback. If
     * either is empty, nothing is posted. onError and onCancel broadcast FlagState(false), and
     * onWarning is ignored.
     */
    private inner class QQLoginListener : IUiListener {
        override fun onComplete(p0: Any?) {
            val qqShareInfo = Gson().fromJson("$p0", QQLoginInfo::class.java)
            val openId = qqShareInfo.openid
            if (!openId.isNullOrEmpty()) {
                val accessToken = qqShareInfo.access_token
                if (!accessToken.isNullOrEmpty()) {
                    ApiClient.instance.create(ApiService::class.java)
                        .loginByQQ(LoginByQQBody(qqShareInfo.openid, qqShareInfo.access_token))
                        .enqueue(LoginRequestCallback(this@BaseActivity))
                }
            }
        }

        override fun onError(p0: UiError) {
            EventBus.getDefault().post(FlagState(false))
        }

        override fun onWarning(p0: Int) {
        }

        override fun onCancel() {
            EventBus.getDefault().post(FlagState(false))
        }

    }

    fun qqLogin() {
        // A valid cached session is logged out first, so the login always runs and calls back.
        if (!BaseApplication.getInstance().mTencent.isSessionValid) {
            //没有授权
            BaseApplication.getInstance().mTencent.login(this, "all", qqListener)
        } else {
            // Logging out drops the cached session, so login shows the authorization again and
            // reaches qqListener.
            BaseApplication.getInstance().mTencent.logout(this)
            BaseApplication.getInstance().mTencent.login(this, "all", qqListener)
        }
    }

    /**
     * Follows the same rules as updateOrientation, but a large screen without auto-rotate gets the
     * caller's orientation. Other screens are left unchanged.
     */
    fun applyOrientation(orientation: Int) {
        if (Settings.System.getInt(
                contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            )
            == 1 && ImageUtils.isLargeScreen(this)
        ) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else if (ImageUtils.isLargeScreen(this)) {
            requestedOrientation = orientation
        }
    }

    /**
     * If WeChat is missing, a type-1 LoadingDialog shows the message. Otherwise an auth request
     * asking for user info is sent, with the current time in milliseconds as its state. This class
     * does not handle the reply.
     */
    fun wechatLogin() {
        val api = BaseApplication.getWxApi()
        if (!api.isWXAppInstalled) {
            createDialogType1("您还未安装微信客户端")
        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = System.currentTimeMillis().toString()
            api.sendReq(req)
        }
    }

    /**
     * Affects only the dialog from showLoadingDialog.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    fun showLoading() {
        showLoadingDialog()
    }

    fun hideLoading() = dismissLoadingDialog()

    /** dismissLoadingDialog, under the name the reset-password observer calls. */
    fun hideLoadingDialog() = dismissLoadingDialog()

    /** This screen as the Context a toast or dialog is shown in. */
    val activityContext: Context
        get() = this

    /** The tip that this account must verify its phone before going on (its last risk check asked for it). */
    fun showRiskTip(view: View) = app.playback.ToastHelper.showToast(this, view, getString(R.string.p5_risk_tip), R.drawable.ic_toast_info)

    /** The app's shared loading dialog (dialog.LoadingDialogUtil.dismiss closes it), closable by back when [cancelable]. */
    fun showLoading(cancelable: Boolean): LoadingDialog = showWaitDialog().also {
        // If the reference is null or cleared, the dialog keeps the cancelable setting that
        // showWaitDialog gave it.
        it.dialogRef?.get()?.setCancelable(cancelable)
    }

    /** The loading dialog, closable by back or not. */
    fun showLoadingDialog(cancelable: Boolean): Dialog = showLoadingDialog().apply { setCancelable(cancelable) }

    /** The keyboard of [activity]'s focused view goes away. */
    fun hideSoftKeyboard(activity: Activity) = (activity as? BaseActivity ?: this).hideKeyboard()

    /** The loading view of a screen that only waits for a reply (the same loading dialog). */
    fun showLoadingView() {
        showLoadingDialog()
    }

    /** showLoadingDialog under the name the one-key login calls. */
    fun createLoadingDialog() = showLoadingDialog()

    /**
     * Any earlier dialog that is still showing is dismissed and replaced. The new dialog has no
     * title, a transparent background and an animated GIF. If Glide returns no request manager,
     * the image stays empty. Touching outside does not close it, but back does, because a new
     * Dialog is cancelable.
     */
    fun showLoadingDialog(): Dialog {
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        val dialog = Dialog(this)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val view = View.inflate(this, 2131493402, null)
        // 加载中的动图
        GlideImageLoader.getRequestManager(this)
            ?.asGif()
            ?.load(2131231624)
            ?.into(view.findViewById<ImageView>(2131297392))
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        loadingDialog = dialog
        dialog.show()
        // An earlier dialog is dismissed first, so only the latest one is kept and reached by
        // dismissLoadingDialog and onDestroy.
        return loadingDialog as Dialog
    }

    fun showWaitDialog(): LoadingDialog {
        // cancelable is set to the comparison of cancelType with 3, which the previous line makes
        // true.
        val dialog = LoadingDialogs.show(this, resources.getString(2131820787))
        dialog.cancelType = 3
        val reference = dialog.dialogRef
        if (reference != null) {
            (reference.get() as DialogHelper).setCancelable(dialog.cancelType == 3)
        }
        return dialog
    }

    /**
     * createDialogType1, createDialogType2 and createDialogType3 differ only in the number passed
     * to LoadingDialog.show.
     */
    fun createDialogType3(message: String?): LoadingDialog {
        return LoadingDialog.show(this, message, 3)
    }

    fun createDialogType2(message: String?): LoadingDialog {
        return LoadingDialog.show(this, message, 2)
    }

    fun createDialogType1(message: String?): LoadingDialog {
        return LoadingDialog.show(this, message, 1)
    }

    /**
     * Registers itself for the auto-rotate setting when constructed, and its Handler uses the
     * constructing thread's looper. The owner must unregister it, as onDestroy does through the
     * stored context. onChange passes true when the setting reads 1.
     */
    class RotationObserver(val context: Context, private val onChangeCallback: (Boolean) -> Unit) : ContentObserver(Handler()) {
        init {
            val uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION)
            context.contentResolver.registerContentObserver(uri, false, this)
        }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)

            val isRotationLocked = Settings.System.getInt(
                context.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1

            onChangeCallback(isRotationLocked)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Takes a View only to match a click handler's signature. The view is ignored.
     */
    fun close(view: View) {
        finish()
    }

    /** One-key login started from this activity; see the companion's startVerifyLogin. */
    fun startVerifyLogin(backType: Int = -1, autoMember: Boolean = false) = startVerifyLogin(this, backType, autoMember)
    /** startVerifyLogin under the name the single-account dialog calls. */
    fun startLogin(backType: Int) = startVerifyLogin(this, backType)

    /** The sign-in screen, as the elite album's login prompt opens it. */
    fun toLogin() = startVerifyLogin(this)

    /** Whether a user is signed in; if none is, the login opens and this is false. */
    fun loginIsExpirate(): Boolean {
        // Returns true when LOGGED_IN is set. Otherwise it starts one-key login with backType -1
        // and returns false.
        if (PrefsHelper.getBoolean2("LOGGED_IN", false)) return true
        startVerifyLogin()
        return false
    }

    /** The view with this id in this activity's content, or null. */
    open fun findCachedView(id: Int): View? = findViewById(id)

    /** findCachedView, under the name the chapter, textbook and guide listeners call. */
    fun `_$_findCachedViewById`(id: Int): View? = findCachedView(id)

    /**
     * Order: stop watching the setting, close the loading dialog, leave EventBus, call super,
     * dismiss the ClickStateHolder entry for pageTag, then clear the input method manager's
     * mLastSrvView field.
     */
    override fun onDestroy() {
        rotationObserver?.let {
            it.context.contentResolver.unregisterContentObserver(it)
        }
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        ClickStateHolder.dismiss(pageTag, false)
        // 通过反射清除 InputMethodManager 对 View 的引用，防止内存泄漏
        if (InputMethodFixer.enabled) {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            if (inputMethodManager != null) {
                for (fieldName in arrayOf("mLastSrvView")) {
                    try {
                        // The field is looked up once and cached in InputMethodFixer, so later
                        // activities reuse it. Any Throwable is swallowed.
                        if (InputMethodFixer.leakField == null) {
                            InputMethodFixer.leakField =
                                inputMethodManager.javaClass.getDeclaredField(fieldName)
                        }
                        val field = InputMethodFixer.leakField
                        if (field == null) {
                            InputMethodFixer.enabled = false
                        }
                        if (field != null) {
                            field.isAccessible = true
                            InputMethodFixer.leakField!!.set(inputMethodManager, null)
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }


    /**
     * Runs on the main thread in every registered BaseActivity, so each live screen opens
     * UserInfoCollectActivity when one BooleanHolder is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(booleanHolder: BooleanHolder) {
        RouterHelper.getInstance().build("/main/UserInfoCollectActivity")
            .withBoolean("NEED_TO_SCORE", booleanHolder.flag)
            .navigation()
    }

    /**
     * Does nothing by default. With no threadMode, it runs on the thread that posts the event.
     */
    @Subscribe
    open fun onEvent(eventMarker: EventMarker) {
    }

    companion object {
        /** Read by CallbackClickListener and the badge binder (BadgeCountBinder) only to make sure the class is initialised. */
        const val DEFAULT_VALUE = 0

        /**
         * Replaces any earlier login objects on the activity. It builds the listener, gets the
         * verify helper bound to that listener, sets up the login page and only then requests a
         * token, with 5000 as the timeout argument. score defaults to false.
         */
        fun startVerifyLogin(activity: BaseActivity, backType: Int = -1, score: Boolean = false) {
            activity.backType = backType
            activity.verifyListener = OneKeyLoginListener(activity, score, backType)
            activity.verifyHelper =
                UMVerifyHelper.getInstance(activity, activity.verifyListener)
            activity.authController =
                OneKeyLoginHelper(activity, activity.verifyHelper, backType, score)
            activity.authController?.setUpLoginPage()
            activity.verifyHelper?.getLoginToken(activity, 5000)
        }

        /** startVerifyLogin as Java callers name it, with the arguments whose bit is set in [defaults] (1: backType, 2: score) at their defaults. */
        @JvmStatic
        fun `startVerifyLogin$default`(activity: BaseActivity, backType: Int, score: Boolean, defaults: Int, marker: Void?) =
            activity.startVerifyLogin(if (defaults and 1 != 0) -1 else backType, score && defaults and 2 == 0)

        /** checkSingleAccount as the Java question lists call it, with backType at its default when bit 2 of [defaults] is set. */
        @JvmStatic
        fun checkSubject(activity: BaseActivity, type: Int, backType: Int?, defaults: Int, marker: Any?) =
            activity.checkSingleAccount(type, if (defaults and 2 != 0) -1 else backType)

    }

    /**
     * Writes fontScale into the incoming context's configuration and attaches a configuration
     * context, so resources resolved through the base context use that scale. A null context is
     * passed on as null.
     */
    override fun attachBaseContext(newBase: Context?) {
        val scale = fontScale
        super.attachBaseContext(newBase?.let { context ->
            val configuration = context.resources.configuration
            configuration.apply {
                fontScale = scale
            }
            context.createConfigurationContext(configuration)
        })
    }

    /**
     * Example: the system font scale is 1.3 and fontScale is 1.0. Because they differ, 1.0 is
     * written and the Resources of a new configuration context are returned. When the two are
     * equal, the inherited Resources are returned.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val scale = fontScale
        val configuration = resources.configuration
        return if (configuration.fontScale != scale) {
            configuration.fontScale = scale
            createConfigurationContext(configuration).resources
        } else {
            resources
        }
    }

    fun showFloatView(
        context: Context,
        count: Int,
        offsetX: Int,
        offsetY: Int,
        marginLeft: Int,
        marginTop: Int,
        marginRight: Int,
        marginBottom: Int,
        callback: () -> Unit
    ) {
        // Uses the given context if it is an Activity. Otherwise it uses the activity held by
        // ActivityHolder, and if there is none, the context itself.
        val host = if (context is Activity) context else ActivityHolder.activityRef?.get() ?: context
        // The float is draggable, starts at the offsets and is kept within the margins. Its tag is
        // pageTag, which is "" on screens that do not override getPageTag. BadgeCountBinder fills
        // the layout with count and callback.
        EasyFloat.with(host)
            .setTag(pageTag)
            .setDragEnable(true)
            .setLocation(offsetX, offsetY)
            .setLayout(R.layout.float_view, OnInvokeView { BadgeCountBinder(count, callback).bindView(it) })
            .setBorder(marginLeft, marginTop, marginRight, marginBottom)
            .show()
    }

    /** The basket's float under the name the generated papers' pages call it by. */
    fun showBasketFloat(context: Context, count: Int, offsetX: Int, offsetY: Int, marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int, callback: () -> Unit) =
        showFloatView(context, count, offsetX, offsetY, marginLeft, marginTop, marginRight, marginBottom, callback)

    /** The basket's float under the name the photo search result page calls it by. */
    fun showBasketFloatView(context: Context, count: Int, offsetX: Int, offsetY: Int, marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int, callback: () -> Unit) =
        showFloatView(context, count, offsetX, offsetY, marginLeft, marginTop, marginRight, marginBottom, callback)

}
