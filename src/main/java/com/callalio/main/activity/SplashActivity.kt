/*
 * Runs the launch sequence behind the splash screen. onCreate converts stored user values to their
 * encrypted form once, then injects ARouter fields and deletes APK files in a coroutine.
 * initListener either shows the user agreement dialog or starts analytics and crash reporting and
 * loads data. Without a stored subject, it first requests the subject list and saves the first
 * selected subject, then requests the SPLASH_SCREEN operating item; with a stored subject it
 * requests that item directly. Each outcome of the operating-item request calls
 * handleLaunchIntent, which schedules a 1.5-second Timer task that receives the activity, and
 * onDestroy cancels that timer.
 */
package com.callalio.main.activity

import android.content.Intent
import android.os.Bundle
import app.api2.BasicDataApi
import app.network2.BaseApiCallback
import app.codec.Base64Codec
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.tencent.bugly.crashreport.CrashReport
import com.soldatix.autotrack.android.sdk.DataAPI
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.OperatingResponse
import com.callalio.common.bean.getAdditional
import com.callalio.common.bean.getDisplayTime
import com.callalio.common.bean.getUrl
import com.callalio.common.bean.getValue
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SdkIdentityBeans
import com.callalio.common.bean.SubjectsResponse
import com.callalio.common.dialog.UserAgreementDialog
import com.callalio.main.R
import com.callalio.util.BaseUtil
import app.playback.JsonUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.ApiClient
import app.util8.PrefsHelper
import app.api.MainApi
import app.listener.deleteApk
import app.listener.PropagandaJumpTask
import app.listener.SplashRedirectTask
import app.listener.UserAgreementCallback
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer

class SplashActivity : BaseActivity(){

    companion object {

        // Decides where to go after the splash screen, depending on how the app was launched
        @JvmStatic
        fun handleLaunchIntent(activity: SplashActivity) {
            // Only an ACTION_VIEW launch whose data has scheme appscheme and host native schedules
            // SplashRedirectTask and reports "browser". Null data or any other scheme or host
            // schedules nothing. Every non-VIEW launch reports "direct" and schedules
            // PropagandaJumpTask with false. The timer is stored on the activity so that onDestroy
            // can cancel it.
            val intent = activity.intent
            if (Intent.ACTION_VIEW == intent.action) {
                val uri = intent.data
                if (uri == null) {
                    return
                }
                when (uri.scheme) {
                    "appscheme" -> {
                        if ("native" == uri.host) {
                            activity.timer = Timer()
                            activity.timer?.schedule(SplashRedirectTask(activity, uri), 1500)
                            activity.reportSource("browser")
                        }
                    }
                }
            } else {
                activity.reportSource("direct")
                activity.timer = Timer()
                activity.timer?.schedule(PropagandaJumpTask(activity, false), 1500)
            }
        }
    }

    /**
     * operatingUrl, operatingValue and displayTime stay null or 0 until fetchSplashScreen fills
     * them from the operating item.
     */
    var operatingUrl: String? = null
    var operatingValue: String? = null
    var displayTime = 0
    var subjectId = 0
    var timer: Timer? = null
    /**
     * Replaced by the fetched list, which initSubject then reads with a non-null assertion.
     */
    var subjects: List<SubjectsResponse>? = ArrayList()
    val appKey = "YOUR_DATA_API_APP_KEY"

    override fun getLayoutId(): Int {
        return R.layout.activity_wel_come
    }

    override fun initView() {}

    /**
     * On success it stores the list, saves a default subject, rereads SUBJECT_ID (which
     * initSubject may have just written) and moves on to fetchSplashScreen. On null data or an
     * error it only shows a dialog, so the sequence stops there.
     */
    fun fetchSubjects() {
        val basicDataApi = ApiClient.create(BasicDataApi::class.java)
        basicDataApi.getSubjects().enqueue(object : BaseApiCallback() {
            override fun onSuccess(t: Any?) {
                val response = t as RetrofitBaseBean<ArrayList<SubjectsResponse>>
                if (response.data != null) {
                    subjects = response.data
                    initSubject()
                    subjectId = PrefsHelper.getInt("SUBJECT_ID")
                    fetchSplashScreen()
                } else {
                    createDialogType3(getString(R.string.app_tips5))
                }
            }

            override fun showToast(content: String?) {
                createDialogType3(content)
            }
        })
    }

    fun fetchSplashScreen() {
        val params = HashMap<String, Any>()
        params["subjectId"] = subjectId
        val mainApi = ApiClient.create(MainApi::class.java)
        // Asks for the SPLASH_SCREEN item for the current subjectId.
        mainApi.getOperating("SPLASH_SCREEN", params)
            .enqueue(object : BaseApiCallback() {
                override fun onSuccess(t: Any?) {
                    val response = t as RetrofitBaseBean<OperatingResponse>
                    if (response.data != null) {
                        // An empty value keeps any earlier operatingValue, while operatingUrl is
                        // overwritten even with null.
                        if (!response.data!!.getValue().isNullOrEmpty()){
                            operatingValue = response.data!!.getValue()
                        }
                        operatingUrl = response.data?.getUrl()?.toString()
                        // displayTime changes only when the item carries additional data.
                        response.data!!.getAdditional()?.let {
                            displayTime = it.getDisplayTime()
                        }
                        handleLaunchIntent(this@SplashActivity)
                    } else {
                        // Even without data the launch continues after the dialog is shown.
                        createDialogType3(getString(R.string.app_tips5))
                        handleLaunchIntent(this@SplashActivity)
                    }
                }

                override fun showToast(content: String?) {
                    createDialogType3(content)
                    handleLaunchIntent(this@SplashActivity)
                }
            })
    }

    override fun initListener() {
        // Defaults to true, so the first launch shows the agreement dialog; its callback receives
        // the activity.
        val showUserAgreement: Boolean = PrefsHelper.getBoolean("SHOW_USER_AGREEMENT", true)
        if (showUserAgreement) {val bundle = Bundle()
            val dialog = UserAgreementDialog()
            dialog.arguments = bundle
            dialog.agreementListener = UserAgreementCallback(this)
            val fragmentManager = supportFragmentManager
            dialog.show(fragmentManager.beginTransaction(), null)
        } else {
            initSdk()
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
            // A stored positive subject id skips the subject-list request.
            if (PrefsHelper.getInt("SUBJECT_ID") > 0) {
                subjectId = PrefsHelper.getInt("SUBJECT_ID")
                fetchSplashScreen()
            } else {
                fetchSubjects()
            }
        }
    }

    override fun initData() {
        PrefsHelper.clearFilters()
    }

    /**
     * Analytics starts first; when logged in, the stored identity JSON is looked up under a key
     * equal to the decrypted USER_ID_STRING, and it is appended only if it parses.
     */
    fun initSdk() {
        DataAPI.init(BaseApplication.getContext(), "", appKey)
        val loggedIn: Boolean = PrefsHelper.getBoolean("LOGGED_IN", false)
        if (loggedIn) {
            val userinfo: String = PrefsHelper.getString(BaseUtil.strDecrypt(PrefsHelper.getString("USER_ID_STRING")).toString())
            val type = object : TypeToken<SdkIdentityBeans>() {}.type
            val userInfoBean = JsonUtils.fromJson(userinfo, type) as SdkIdentityBeans?
            if (null != userInfoBean)
                DataAPI.appendBusinessProperty(userInfoBean.toSdkJson())
        }
    }

    // Stores the first selected subject and its stage when no stage was chosen yet
    private fun initSubject() {
        // A stage id of 0 means none is chosen yet. The loops take the first selected subject in
        // stage order, and isBreak leaves the outer loop as well. For example, if stage A has
        // nothing selected and stage B has y selected, B's id and name and y's id and name are
        // saved.
        if (PrefsHelper.getInt("STUDY_LEVEL_ID") == 0 ) {
            var isBreak = false
            for (studyLevel in subjects!!) {
                for (subject in studyLevel.getSubjects()) {
                    if (!subject.getSelected()) {
                        continue
                    }
                    PrefsHelper.putInt("STUDY_LEVEL_ID", studyLevel.getStageId().toInt())
                    PrefsHelper.putString("STUDY_LEVEL", studyLevel.getStageName())
                    PrefsHelper.putInt("SUBJECT_ID", subject.getId().toInt())
                    PrefsHelper.putString("SUBJECT", subject.getName())
                    isBreak = true
                    break
                }
                if (isBreak) break
            }
        }
    }

    fun reportSource(source: String?) {
        // A null source is reported as an empty string.
        DataAPI.appendBusinessProperty(SdkIdentityBeans(latestTrafficSourceType = source ?: "").toSdkJson())
    }

    fun jumpToMain(isFromMWeb: Boolean) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        // The flag is added only when true, and the splash screen closes after the launch.
        if (isFromMWeb) intent.putExtra("IS_FROM_M_WEB", true)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val valueEncryption: Boolean = PrefsHelper.getBoolean("VALUE_ENCRYPTION", false)
        // One-time migration of stored user values to their encrypted form
        if (!valueEncryption) {
            val userName: String? = PrefsHelper.getString("USER_NAME")
            if (!userName.isNullOrEmpty()) {
                val nameBase64 =
                    Base64Codec.encodeBase64(userName)
                PrefsHelper.putString("USER_NAME", BaseUtil.strEncrypt(nameBase64))
            }
            val userId: Int = PrefsHelper.getInt("USER_ID")
            if (userId > 0) {
                PrefsHelper.putString("USER_ID_STRING", BaseUtil.strEncrypt(userId.toString()))
            }
            val phone: String? = PrefsHelper.getString("PHONE")
            if (!phone.isNullOrEmpty()) {
                PrefsHelper.putString("PHONE", BaseUtil.strEncrypt(phone))
            }
            PrefsHelper.putBoolean("VALUE_ENCRYPTION", true)
        }
        // Fills this activity's @Autowired fields through ARouter's autowired service, if it is
        // found.
        val service = ARouter.getInstance().build("/arouter/service/autowired").navigation() as AutowiredService?
        service?.autowire(this)
        // GlobalScope runs deleteApk off the main thread on Dispatchers.Default, outside this
        // activity's lifecycle.
        GlobalScope.launch {
            deleteApk(this@SplashActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops a pending redirect task from running after the activity is
        // destroyed.
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }
}
