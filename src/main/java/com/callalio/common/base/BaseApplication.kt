/*
 * Application subclass that sets up app-wide services at startup and tracks when the app moves
 * between foreground and background. onCreate first publishes the static CONTEXT and INSTANCE and
 * installs the crash handler. It then registers the lifecycle listener, initialises routing,
 * downloads, WeChat, dialogs, toasts, Aria and Umeng, and starts a five-minute timer that checks
 * the stored token expiry times. The timer posts message 0 to a main-looper handler, which calls
 * refreshToken. Lifecycle callbacks count started activities: the first start after background
 * reruns the check and reloads user info, and the last stop records the hour and may switch the
 * launcher alias. The class also holds shared in-memory lists of basket ids, questions, roles and
 * stages, which several alias accessors expose.
 */
package com.callalio.common.base

import app.answersheet.AppUtils
import app.network2.BaseApiCallback
import helper.clearUserInfo
import app.playback.ProcessNameUtil
import app.util12.InstanceHolder
import app.util12.SharedHelper
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.webkit.WebView
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.kongzue.dialogx.DialogX
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.umeng.commonsdk.UMConfigure
import com.soldatix.autotrack.android.sdk.DataAPI
import com.callalio.common.R
import com.callalio.common.bean.AudioPositionCache
import com.callalio.common.bean.GetuiBindRequestBean
import com.callalio.common.bean.OperatingBean
import com.callalio.common.bean.OperatingResponse
import com.callalio.common.bean.QuesBasketBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.RefreshTokenBody
import com.callalio.common.bean.RefreshTokenResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SdkIdentityBeans
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.util.BaseUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import kotlin.properties.Delegates
import router.Router
import toast.NoticeStore
import toast.ToastLifecycleCallbacks
import toast.ToastUtil2
import ui.MessageViewFactory
import toastconfig.ToastProvider
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import app.login.model.BooleanHolder
import event.LoginStateEvent
import event.ResultEvent
import api.ApiClient
import retrofit2.Call
import retrofit2.Response
import app.api.MainApi
import app.api.UserApi
import app.util8.CrashHandler
import app.util8.PrefsHelper
import text.StringUtils
import bus.MessageBus
import dialog.DialogXConfig
import time.TimeUtil
import activities.ActivityHolder

open class BaseApplication : Application() {
    /**
     * Basket question ids. A set, so adding an id twice has no effect. basketQuesIdList and
     * stageIds hand out this same instance, so writes through any of them are shared.
     */
    private val mQuesIdList: HashSet<Int> = HashSet()
    /**
     * Replaced on every successful user-info answer from getUserInfo or getUserSelect. It is
     * cleared even when the new role list is empty.
     */
    private val mRoleDOList: MutableList<UserInfoResponse.RoleDoBean> = ArrayList()
    private val mBasketQuesList: MutableList<QuesBasketBean> = ArrayList()
    val operatingList: MutableList<OperatingBean> = ArrayList()
    private val mPaperQuesList: MutableList<Question> = ArrayList()

    /**
     * Lazy, so the Tencent instance is created on first access rather than in onCreate.
     */
    val mTencent: Tencent by lazy {
        Tencent.createInstance(
            "YOUR_TENCENT_APP_ID",
            applicationContext, packageName + ".fileProvider"
        )
    }
    /**
     * Starts true, so the very first onActivityStarted counts as a switch to the foreground. That
     * start runs the token check and loads user info.
     */
    private var mAppInBackground: Boolean = true

    /**
     * Launcher alias component names that setIcon and onActivityStopped enable and disable as a
     * pair.
     */
    private val ACTIVITY_ALIAS_DEFAULT = "com.callalio.main.activity.DefaultAlias"
    private val ACTIVITY_ALIAS_2 = "com.callalio.main.activity.NewSplashActivity"
    val stageList: ArrayList<StageBean> = ArrayList()
    /**
     * Hour-resolution timestamp of the last switch to background, in the form "yyyy-MM-dd HH". It
     * is empty otherwise and is cleared on every resume.
     */
    private var backgroundTime: String = ""
    val audioPositionCache: HashMap<String, AudioPositionCache> = HashMap()

    /**
     * Set from the operating answer's additional block and passed to the promotion page. It keeps
     * its earlier value when an answer has no additional block.
     */
    private var imageDisplayTime = 0 //倒计时
    /**
     * Only replaced when the answer's value is non-empty; otherwise it keeps the URL it already
     * held.
     */
    private var imageUrl: String? = null //图片地址
    private var imageJumpUrl: String? = null //跳转地址

    //获取运营提示图片数据
    private fun getOperating() {
        // Requests SPLASH_SCREEN operating data for the stored subject id. On a non-null payload
        // it updates the three image fields, then routes to the promotion page, but only when an
        // image URL is set.
        val queryMap = HashMap<String, Any>()
        queryMap["subjectId"] = PrefsHelper.get("SUBJECT_ID")
        ApiClient.instance.create(MainApi::class.java)
            .getOperating("SPLASH_SCREEN", queryMap)
            .subscribe(object : BaseApiCallback() {
                override fun onSuccess(data: Any?) {
                    data as RetrofitBaseBean<*>
                    if (data.data != null) {
                        val value = (data.data as OperatingResponse).value
                        if (!value.isNullOrEmpty()) {
                            imageUrl = data.data.value
                        }
                        // Becomes null when the answer carries no url.
                        imageJumpUrl = (data.data as OperatingResponse?)?.url?.toString()

                        val additional =
                            data.data.additional
                        if (additional != null) {
                            imageDisplayTime = additional.displayTime
                        }
                        if (imageUrl != null) {
                            // The extra keys here match the FROM_BACKGROUND, IMAGE_URL,
                            // IMAGE_DISPLAY_TIME and IMAGE_JUMP_URL constants in the companion.
                            Router.getInstance().build("/main/PropagandaActivity")
                                .withBoolean("from_backgroud", true)
                                .withString("IMAGE_URL", imageUrl)
                                .withInt("IMAGE_DISPLAY_TIME", imageDisplayTime)
                                .withString("IMAGE_JUMP_URL", imageJumpUrl)
                                .navigation()
                        }
                    }
                }

                // Overridden with an empty body, so this background request shows nothing through
                // this callback.
                override fun showToast(msg: String?) {

                }
            })

    }

    var topActivity: BaseActivity? = null
        private set

    /**
     * Runs during construction, before onCreate. It installs global creators, so every
     * SmartRefreshLayout without its own header or footer gets these classic ones.
     */
    init {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.purple_500, R.color.app_bg)
            // The header creator also applies the primary and background colours to each layout it
            // serves.
            ClassicsHeader(context)
        }

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            //指定为经典Footer
            ClassicsFooter(context).setDrawableSize(20f)
        }
        // Blank texts for the footer's "no more data" and "finished" states, so those states show
        // no label.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = ""
        ClassicsFooter.REFRESH_FOOTER_FINISH = ""
    }

    /**
     * Bound to the main looper, so refreshToken and its refreshing flag are entered from the main
     * thread even though the timer fires on a Timer thread. What 0 is the only message acted on.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> refreshToken()
                else -> {}
            }
        }
    }

    /**
     * Both are set by startTokenCheck. onActivityStarted starts a new timer only when one of them
     * is still null.
     */
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null

    /**
     * Decrypts the stored user id and hands it to BaseUtil before reading the check result. A
     * non-empty result is posted on the bus, prefixed with "app_check_result:".
     */
    private fun onAppBackground() {
        //APP进入后台后获取检查结果并发送
        val userId = PrefsHelper.getString2("USER_ID_STRING")
        val util = BaseUtil
        util.setUserId(util.strDecrypt(userId))
        val checkResult: String? = util.getCheckInfo()
        if (checkResult != null && !StringUtils.isEmpty(
                checkResult
            )
        ) {
            MessageBus.getDefault().post(ResultEvent("app_check_result:$checkResult"))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The statics are assigned first because setIcon, the lifecycle callbacks and the
        // companion accessors read them. Reading them before this point throws.
        CONTEXT = applicationContext
        INSTANCE = this
        val crashHandler = CrashHandler.instance
        crashHandler.context = this
        // The previous default handler is kept on the crash handler before it is replaced, so it
        // stays reachable.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)

        // Registered before the other setup, so the first activity start is counted and seen as a
        // move to the foreground.
        registerActivityCallBack()
        //ARouter初始化
        initARouter()
        //文件下载器
        initFileDownloader()
        //微信登录初始化
        initWXLogin()
        //百度API获取AccessToken
        initBaiduAuthorizedState()
        // 消息对话框
        initDialog()
        // 定时校验用户是否登录
        startTokenCheck()
        //初始化消息提示框工具
        initToastUtils()
        initAria()
        //启动预加载友盟SDK
        preInitUmeng()

        // 获取屏幕宽度
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val density = displayMetrics.density
        val screenWidth: Int = displayMetrics.widthPixels
        // Stores the screen width in pixels.
        AppUtils.pendingCount = screenWidth
        val widthDensity = resources.displayMetrics.density
        val heightDensity = resources.displayMetrics.density

        BaseUtil.init(this, false)
    }

    /**
     * Turns each byte into two lowercase hex digits. The byte is masked to 0..255 and padded, so
     * -1 gives "ff" and 10 gives "0a".
     */
    private fun toHexString(tmp: ByteArray): String {
        val sb = StringBuilder()
        for (b in tmp) {
            var s = Integer.toHexString(b.toInt() and 0xFF)
            if (s.length == 1) {
                s = "0$s"
            }
            sb.append(s)
        }
        return sb.toString()
    }

    /**
     * Clears and refills the backing list in place, so the read-only basketQuesList view shows the
     * new contents.
     */
    fun setBasketQuesList(quesList: List<QuesBasketBean>) {
        mBasketQuesList.clear()
        mBasketQuesList.addAll(quesList)
    }

    /**
     * Same in-place replacement for the paper list behind paperQuesList.
     */
    fun setPaperQuesList(quesList: List<Question>) {
        mPaperQuesList.clear()
        mPaperQuesList.addAll(quesList)
    }

    /**
     * Enables the alias whose name equals iconName and disables the other one. A name matching
     * neither disables both. DONT_KILL_APP keeps the process running through the change.
     */
    private fun setIcon(iconName: String?) {
        val context = CONTEXT
        val packageManager = context.packageManager
        val am = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager

        //enable组件
        packageManager.setComponentEnabledSetting(
            ComponentName(context, ACTIVITY_ALIAS_DEFAULT),
            when (ACTIVITY_ALIAS_DEFAULT) {
                iconName -> PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                else -> PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }, PackageManager.DONT_KILL_APP
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(context, ACTIVITY_ALIAS_2),
            when (ACTIVITY_ALIAS_2) {
                iconName -> PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                else -> PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }, PackageManager.DONT_KILL_APP
        )
    }

    /**
     * 注册activity声明周期监听
     */
    private fun registerActivityCallBack() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // topActivity follows only BaseActivity subclasses. Other activities leave it on the
            // last BaseActivity seen.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is BaseActivity) {
                    topActivity = activity
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity is BaseActivity) {
                    topActivity = activity
                }
                // Counted for every activity, not just BaseActivity, and matched by the decrement
                // in onActivityStopped.
                mForegroundActivityCount += 1
                if (mAppInBackground) {
                    mAppInBackground = false
                    //产生前后台切换事件
                    //刷新token
                    if (mTimerTask != null && mTimer != null) {
                        // With a timer already running, the task runs right away on this main
                        // thread instead of waiting up to five minutes for the next tick. Any
                        // refresh it needs still goes through the handler.
                        mTimerTask?.run()
                    } else {
                        startTokenCheck()
                    }
                    getUserInfo();
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Held weakly, so the holder does not keep a finished activity in memory.
                ActivityHolder.activityRef = WeakReference(activity)

                if (activity is BaseActivity) {
                    if (topActivity != activity) {
                        topActivity = activity
                    }
                }
                // Resumes of the splash and promotion screens skip the interval check.
                // backgroundTime is still cleared below, so that background period then brings no
                // promotion.
                if (activity.`javaClass`.simpleName != "SplashActivity" && activity.`javaClass`.simpleName != "PropagandaActivity") {
                    if (backgroundTime.isNotEmpty()) {
                        val format = SimpleDateFormat(
                            "yyyy-MM-dd HH", Locale.getDefault()
                        )
                        // Parsed below with the hour pattern, so only the date and hour of this
                        // string count.
                        val nowDate = TimeUtil.nowFormatted()
                        var date = 0L
                        var date2 = 0L
                        val calendar = Calendar.getInstance()

                        // If the first parse fails, both times stay 0 and hour is 0. If only the
                        // second fails, the difference is negative. In either case no promotion is
                        // fetched.
                        try {
                            calendar.time = format.parse(backgroundTime)
                            date2 = calendar.timeInMillis
                            calendar.time = format.parse(nowDate)
                            date = calendar.timeInMillis
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Whole hours between the two hour stamps. For example, stopped at 09 and
                        // resumed at 15 on the same day gives 21 600 000 / 3 600 000 = 6. That
                        // meets BACKGROUND_INTERVAL, and 09:59 to 15:00 also counts as 6 because
                        // the minutes were dropped.
                        val hour = ((date - date2) / (60 * 60 * 1000)).toInt()
                        if (hour >= BACKGROUND_INTERVAL) {
                            getOperating()
                        }
                    }
                }
                // Cleared on every resume, so one background period leads to at most one operating
                // request.
                backgroundTime = ""
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                val packageManager = CONTEXT.packageManager
                val context = CONTEXT
                mForegroundActivityCount -= 1
                // The app counts as in background only when the count reaches zero. When one
                // activity opens another, the new one starts before the old one stops, so the
                // count does not hit zero.
                mAppInBackground = mForegroundActivityCount == 0
                if (mAppInBackground) {
                    onAppBackground()
                    //产生后台切换事件
                    backgroundTime =
                        SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault()).format(Date(System.currentTimeMillis()))

                    // Inside this fixed window ACTIVITY_ALIAS_2 is made the launcher entry;
                    // outside it the default alias is. setIcon runs only when the target alias is
                    // disabled or at its manifest default, so an alias already enabled is not set
                    // again.
                    val checkTime1: Long = TimeUtil.toMillis("2023-02-01 00:00:00")
                    val checkTime2: Long = TimeUtil.toMillis("2023-02-16 00:00:00")
                    val currentTime: Long = System.currentTimeMillis()
                    if (currentTime > checkTime1 && currentTime < checkTime2) {
                        if ((ComponentName(context, ACTIVITY_ALIAS_2).let {
                                packageManager.getComponentEnabledSetting(
                                    it
                                )
                            }
                                    == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) ||
                            (ComponentName(context, ACTIVITY_ALIAS_2).let {
                                packageManager.getComponentEnabledSetting(
                                    it
                                )
                            }
                                    == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)) {
                            setIcon(ACTIVITY_ALIAS_2)
                        }
                    } else {
                        if ((ComponentName(context, ACTIVITY_ALIAS_DEFAULT).let {
                                packageManager.getComponentEnabledSetting(
                                    it
                                )
                            }
                                    == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) ||
                            (ComponentName(context, ACTIVITY_ALIAS_DEFAULT).let {
                                packageManager.getComponentEnabledSetting(
                                    it
                                )
                            }
                                    == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)) {
                            setIcon(ACTIVITY_ALIAS_DEFAULT)
                        }
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    /**
     * Number of activities started but not yet stopped, as counted by the lifecycle callbacks.
     */
    private var mForegroundActivityCount: Int = 0

    fun addQuesId(quesId: Int) {
        mQuesIdList.add(quesId)
    }

    fun removeQuesId(quesId: Int) {
        mQuesIdList.remove(quesId)
    }

    fun clearQuesIdList() {
        mQuesIdList.clear()
    }

    fun clearPaperQuesList() {
        mPaperQuesList.clear()
    }

    fun updateCid(cid: String) {
        // The push client id lives in the companion. It is bound at once only when logged in;
        // otherwise it waits for a later getuiBindUser, which each token refresh calls.
        clientId = cid
        if (PrefsHelper.getBoolean2("LOGGED_IN", false)) {
            getuiBindUser()
        }
    }

    private fun startTokenCheck() {
        // Does nothing unless LOGGED_IN. The refresh-token expiry is checked first; under
        // COMPARE_TIME left means logout and LoginStateEvent(false). Otherwise an auth token with
        // under six minutes left triggers a refresh through the handler. For example, 240 000 ms
        // left is below 360 000, so a refresh is requested.
        mTimerTask = object : TimerTask() {
            override fun run() {
                if (PrefsHelper.getBoolean2("LOGGED_IN", false)) {
                    try {
                        //获取当前系统时间
                        val dateTime = Date(System.currentTimeMillis())
                        // Built on each run, so no date format object is shared between threads.
                        // The stored expiry strings must match this pattern.
                        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val refreshTokenDateTime: Date =
                            sdf.parse(PrefsHelper.getString2("REFRESH_TOKEN_EXPIRED_TIME"))!!
                        //当还有6分钟刷新令牌过期时，清除用户信息
                        if (refreshTokenDateTime.time - dateTime.time < COMPARE_TIME) {
                            clearUserInfo()
                            MessageBus.getDefault().post(LoginStateEvent(false))
                            return
                        }
                        //当还有6分钟令牌过期时，刷新验证令牌
                        val authTokenDateTime: Date =
                            sdf.parse(PrefsHelper.getString2("AUTH_TOKEN_EXPIRED_TIME"))!!
                        if (authTokenDateTime.time - dateTime.time < COMPARE_TIME) {
                            handler.sendEmptyMessage(0)
                        }
                    } catch (pE: Exception) {
                        clearUserInfo()
                        MessageBus.getDefault().post(LoginStateEvent(false))
                    }
                }
            }
        }
        mTimer = Timer()
        // First run at once, then every 300 000 ms (five minutes), the same value as
        // CHECK_TOKEN_DELAY.
        mTimer?.schedule(mTimerTask, 0, 300000)
    }

    /**
     * A refresh is under way. The timer thread and the first activity start may both find the token near its end:
     * the server keeps only the newest token, so a second refresh before the first one's answer would leave the app
     * holding whichever answer came last, and the next request would sign her out.
     */
    private var refreshing = false

    //刷新用户验证令牌，延长有效期
    private fun refreshToken() {
        // The flag is reset in onResponse and onFailure before the base handling, so a later
        // refresh can start after any outcome.
        if (refreshing) return
        refreshing = true
        val refreshToken = PrefsHelper.getString2("REFRESH_TOKEN")
        val requestBody = RefreshTokenBody(refreshToken)
        ApiClient.instance.create(MainApi::class.java).refreshToken(requestBody)
            .subscribe(object : BaseApiCallback() {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    refreshing = false
                    super.onResponse(call, response)
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    refreshing = false
                    super.onFailure(call, t)
                }

                override fun onSuccess(data: Any?) {
                    data as RefreshTokenResponse
                    // The token and its expiry are saved only when both are present. The saved
                    // expiry is what the timer parses next time.
                    if (data.authToken != null && data.expiredAt != null) {
                        PrefsHelper.putString2("AUTH_TOKEN", data.authToken)
                        PrefsHelper.putString2(
                            "AUTH_TOKEN_EXPIRED_TIME",
                            data.expiredAt
                        )
                        //重新绑定推送
                        getuiBindUser()
                    }
                }

                override fun showToast(msg: String?) {

                }
            })
    }

    /**
     * 上传埋点用户信息
     */
    fun uploadMaidianBusiness(bean: SdkIdentityBeans) {
        // The bean's userId is always overwritten with the decrypted stored id before it is
        // appended.
        val util = BaseUtil
        val userId = PrefsHelper.getString2("USER_ID_STRING")
        bean.userId = util.strDecrypt(userId)
        DataAPI.appendBusinessProperty(bean.toSdkJson())
    }

    /**
     * 上传埋点用户信息
     */
    fun uploadMaidianBusinessProperty(){
        val util = BaseUtil
        val userId = PrefsHelper.getString2("USER_ID_STRING")
        val id = util.strDecrypt(userId)
        // Sends a fresh bean that carries only the decrypted user id.
        DataAPI.appendBusinessProperty(
            SdkIdentityBeans(
                userId = id
            ).toSdkJson()
        )
    }

    /**
     * 更新埋点业务属性
     */
    fun updateMaidianBusinessProperty() {
        // Sends a bean built with its default values and no user id.
        DataAPI.appendBusinessProperty(
            SdkIdentityBeans().toSdkJson()
        )
    }

    /**
     * 自动获取用户角色
     */
    fun getUserSelect(isHaveSpotCheck:Boolean) {
        // Sends the same request as getUserInfo and stores roles and default area the same way. It
        // also posts BooleanHolder(isHaveSpotCheck) when the identity id is 0 and popUpWindow is
        // true. Area and identity are read only when assets is non-null.
        if (!PrefsHelper.getBoolean2("LOGGED_IN", false))
            return
        val v = ApiClient.instance.create(UserApi::class.java).getUserInfo()
        v.subscribe(object : BaseApiCallback() {
            override fun onSuccess(data: Any?) {
                data as RetrofitBaseBean<*>
                mRoleDOList.clear()
                val roleDOList =
                    (data.data as UserInfoResponse?)?.roleDOList ?: emptyList()
                if (roleDOList.isNotEmpty()) {
                    mRoleDOList.addAll(roleDOList)
                }
                if (data.data?.assets != null) {
                    if (data.data?.setting?.defaultArea != null) {
                        PrefsHelper.putString2(
                            "AREA_ID",
                            data.data?.setting?.defaultArea?.id?.toString()
                        )
                        PrefsHelper.putString2(
                            "AREA_NAME",
                            data.data?.setting?.defaultArea?.name
                        )
                    }
                    if (data.data?.setting?.identity != null) {
                        //身份ID为0且后台开启弹窗时发送事件
                        val identityId = data.data?.setting?.identity?.id
                        // The id is converted with toInt before the comparison with 0.
                        if (identityId != null && identityId.toInt() == 0
                            && data.data?.setting?.popUpWindow == true) {
                            MessageBus.getDefault().post(BooleanHolder(isHaveSpotCheck))
                        }
                    }
                }
            }

            override fun showToast(msg: String?) {

            }

        })
    }

    /**
     * 获取用户基本信息
     */
    fun getUserInfo() {
        // Called on each switch back to the foreground. Does nothing while logged out.
        if (!PrefsHelper.getBoolean2("LOGGED_IN", false))
            return
        val v = ApiClient.instance.create(UserApi::class.java).getUserInfo()
        v.subscribe(object : BaseApiCallback() {
            override fun onSuccess(data: Any?) {
                data as RetrofitBaseBean<*>

                mRoleDOList.clear()
                val roleDOList =
                    (data.data as UserInfoResponse?)?.roleDOList ?: emptyList()
                if (roleDOList.isNotEmpty()) {
                    mRoleDOList.addAll(roleDOList)
                }
                if (data.data?.assets != null) {
                    if (data.data?.setting?.defaultArea != null) {
                        //用户默认地区ID
                        PrefsHelper.putString2(
                            "AREA_ID",
                            data.data?.setting?.defaultArea?.id?.toString()
                        )
                        //用户默认地区名称
                        PrefsHelper.putString2(
                            "AREA_NAME",
                            data.data?.setting?.defaultArea?.name
                        )
                    }
                }
            }

            override fun showToast(msg: String?) {

            }

        })
    }

    /**
     * 绑定用户推送ID
     */
    fun getuiBindUser() {
        // Nothing is sent until updateCid has supplied a client id. The answer goes to
        // GetuiBindListener.
        if (clientId.isNotEmpty()) {
            val param = GetuiBindRequestBean(clientId)
            ApiClient.instance.create(MainApi::class.java)
                .initPush(param).subscribe(GetuiBindListener())
        }
    }

    /**
     * 初始化ARouter
     */
    private fun initARouter() {
        // 打印日志
        ARouter.openLog()
        // 开启调试模式
        ARouter.openDebug()
        // The log and debug switches are set before init so they are in place when routing starts.
        ARouter.init(this)
    }

    /**
     * 初始化文件下载器
     */
    private fun initFileDownloader() {
        // 20-second connect and read timeouts. Connections are created through
        // OriginUrlDownloadFactory.
        val timeouts = FileDownloadUrlConnection.Configuration().connectTimeout(20_000).readTimeout(20_000)
        FileDownloader.setupOnApplicationOnCreate(this)
            .connectionCreator(OriginUrlDownloadFactory(timeouts)).commit()
    }

    /**
     * 初始化Aria设置
     */
    private fun initAria() {
        // init comes first, because each later Aria.get call reads the configuration it sets up.
        // Downloads then use one thread and no block splitting.
        Aria.init(this)
        Aria.get(this).appConfig.setUseAriaCrashHandler(true)
        Aria.get(this).downloadConfig.setThreadNum(1)
        Aria.get(this).downloadConfig.setUseBlock(false)
    }

    /**
     * 初始化微信登录API
     */
    private fun initWXLogin() {
        // The same app id is used to create the API and to register it.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        mWxApi.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * 按进程设置WebView数据目录后缀
     */
    private fun initWebViewDirectory() {
        // setDataDirectorySuffix exists from API 28. The main process uses "main", a ":webview"
        // process uses "webview", and other processes keep the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (ProcessNameUtil.getProcessName(this) == packageName) {
                WebView.setDataDirectorySuffix("main")
            } else {
                val processName = ProcessNameUtil.getProcessName(this)
                if (processName != null && StringUtils.endsWith(processName, ":webview", false)) {
                    WebView.setDataDirectorySuffix("webview")
                }
            }
        }
    }

    /**
     * 初始化百度API获取AccessToken
     */
    private fun initBaiduAuthorizedState() {
        // 授权状态初始化
        InstanceHolder.getInstance()
        // Double-checked creation under the class lock, so at most one SharedHelper is created
        // even with concurrent callers.
        if (SharedHelper.instance == null) {
            synchronized(SharedHelper::class.java) {
                if (SharedHelper.instance == null) {
                    SharedHelper.instance = SharedHelper()
                }
            }
        }
        InstanceHolder.getInstance()
    }

    /**
     * 初始化Dialog
     */
    private fun initDialog() {
        // The limit is set before DialogX.init.
        DialogXConfig.dialogLimit = 3
        DialogX.init(this)
    }

    private fun initToastUtils() {
        // An existing ToastUtil2.style is kept; only a missing one is replaced by
        // MessageViewFactory. The same style object is then given to both ToastUtil2 and the
        // NoticeStore strategy.
        var style: ToastProvider? = ToastUtil2.style
        ToastUtil2.application = this
        val strategy = NoticeStore()
        ToastUtil2.strategy = strategy
        strategy.application = ToastUtil2.application
        val callbacks = ToastLifecycleCallbacks()
        // The strategy's lifecycle callbacks are registered on the application so they see every
        // activity.
        strategy.application.registerActivityLifecycleCallbacks(callbacks)
        strategy.lifecycle = callbacks
        if (style == null) {
            style = MessageViewFactory()
        }
        ToastUtil2.style = style
        (ToastUtil2.strategy as NoticeStore).style = style
    }

    /**
     * 友盟SDK预初始化
     */
    private fun preInitUmeng() {
        val applicationInfo: ApplicationInfo =
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        // Channels "360" and "huawei" are passed on as written in the meta-data. Any other value
        // is replaced by ChannelReaderUtil.getChannel.
        val channel = applicationInfo.metaData.getString("UMENG_CHANNEL")
        UMConfigure.preInit(
            this, "YOUR_UMENG_APP_KEY",
            if (channel != "360" && channel != "huawei") ChannelReaderUtil.getChannel(applicationContext) else channel
        )
    }

    /**
     * Read-only views over the backing lists. They reflect later set and clear calls and are not
     * copies.
     */
    val roleDoList: List<UserInfoResponse.RoleDoBean>
        get() = mRoleDOList
    val basketQuesIdList: HashSet<Int>
        get() = mQuesIdList
    /** The basket's ids, as the history paper list asks them. */
    @JvmName("basketQuesIdSet")
    fun getBasketQuesIdList() = basketQuesIdList
    /** The basket's ids and their adding, as the paper screens' BasketCallback calls them. */
    @JvmField
    val stageIds: HashSet<Int> = mQuesIdList
    /** stageList, as the class page's default stages read it. */
    @JvmField
    val stages: ArrayList<StageBean> = stageList
    /**
     * Writes to the same set as addQuesId, because stageIds is that set.
     */
    fun addStageId(quesId: Int) = addQuesId(quesId)
    val basketQuesList: List<QuesBasketBean>
        get() = mBasketQuesList


    /**
     * Same clash as above: the property's getter is getPaperQuesList, so the function is renamed
     * for the JVM.
     */
    val paperQuesList: List<Question>
        get() = mPaperQuesList
    /** The paper's questions, as the paper preview asks them. */
    @JvmName("paperQuesListValue")
    fun getPaperQuesList() = paperQuesList

    companion object {
        //切后台间隔时间
        const val BACKGROUND_INTERVAL = 6
        //倒计时
        const val IMAGE_DISPLAY_TIME = "IMAGE_DISPLAY_TIME"
        //图片地址
        const val IMAGE_URL = "IMAGE_URL"
        //跳转地址
        const val IMAGE_JUMP_URL = "IMAGE_JUMP_URL"

        //是否为切后台
        const val FROM_BACKGROUND = "from_backgroud"

        const val MWEB_JUMP_URL = "MWEB_JUMP_URL"
        /**
         * 300 000 ms, the same period the token timer uses as a literal.
         */
        const val CHECK_TOKEN_DELAY: Long = 5 * 60 * 1000
        /**
         * 360 000 ms. A token with less than this left counts as expiring.
         */
        const val COMPARE_TIME: Long = 6 * 60 * 1000 // 定义一个比较的时间间隔（6分钟）

        /**
         * These notNull delegates throw IllegalStateException if read before onCreate assigns
         * them.
         */
        var CONTEXT: Context by Delegates.notNull()
            private set
        var INSTANCE: BaseApplication by Delegates.notNull()
            private set

        //微信登录
        var mWxApi: IWXAPI by Delegates.notNull()
            private set

        /**
         * Empty until updateCid runs. While empty, getuiBindUser sends nothing.
         */
        private var clientId: String = ""

        /**
         * getInstance, get, instance() and instance all return the same INSTANCE set in onCreate.
         */
        @JvmStatic
        fun getInstance(): BaseApplication = INSTANCE

        /** getInstance() under the names the question compilation page and the collection status call. */
        @JvmStatic
        fun get(): BaseApplication = INSTANCE

        /** getInstance() as the question detail sheet and the English reading page call it. */
        @JvmStatic
        fun instance(): BaseApplication = INSTANCE

        /** getInstance() under the name the Kotlin screens read. */
        @get:JvmName("instanceOf")
        val instance: BaseApplication get() = INSTANCE

        /**
         * Every context accessor here returns the applicationContext stored in onCreate.
         */
        @JvmStatic
        fun getContext(): Context = CONTEXT

        /** getContext, as the sign-in popup builds itself on it. */
        @JvmStatic
        fun getAppContext(): Context = CONTEXT

        /** The application's context, whose resources give the display density. */
        @JvmStatic
        fun createDensity(): Context = CONTEXT

        /**
         * All three WeChat accessors return the mWxApi created by initWXLogin during onCreate.
         */
        @JvmStatic
        fun getWxApi(): IWXAPI = mWxApi

        /** getWxApi() under the name the WeChat entry reads. */
        @get:JvmName("wxApiOf")
        val wxApi: IWXAPI get() = mWxApi

        /** getWxApi() as the score card's WeChat button calls it. */
        @JvmStatic
        fun wxApi(): IWXAPI = mWxApi
    }
}
