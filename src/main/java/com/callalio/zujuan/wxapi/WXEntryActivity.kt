/*
 * Receives callbacks from the WeChat SDK. These are requests from WeChat to show a message, and
 * responses to calls this app made, such as authorization login. Each launch or new intent is
 * handed to the shared wxApi, which dispatches to onReq or onResp. onReq opens the message's
 * extension link, either inside the app or through the system, and then closes. onResp starts a
 * WeChat login request on successful authorization; otherwise it posts FlagState(false) for auth
 * responses and closes.
 */
package com.callalio.zujuan.wxapi

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.ui.grid.LoginApi
import org.greenrobot.eventbus.EventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.soldatix.autotrack.android.sdk.DataAPI
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.SdkIdentityBeans
import com.callalio.common.bean.login.LoginByWechatBody
import app.login.model.FlagState
import login.WechatLoginCallback
import network.ApiClient
import org.json.JSONException
import router.ActivityLauncher
import app.util8.ToastUtil2

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.wxApi.handleIntent(intent, this)
    }

    /**
     * A reused instance receives later SDK results here rather than in onCreate, so they must be
     * forwarded too.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        BaseApplication.wxApi.handleIntent(intent, this)
    }

    @Throws(JSONException::class)
    override fun onReq(req: BaseReq) {
        // Tags the traffic source as "app" in analytics for every request, before the type is
        // checked.
        val sdkIdentityBeans = SdkIdentityBeans(latestTrafficSourceType = "app")
        DataAPI.appendBusinessProperty(sdkIdentityBeans.toSdkJson())

        if (req.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req is ShowMessageFromWX.Req) {
            val wxMsg = req.message
            val extMsg = wxMsg.messageExt
            // 本应用已有包含多个页面的任务栈时在应用内跳转，否则交给系统打开链接
            val appPackage = packageName
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            var useNative = false
            // Stops at the first task whose top activity is in this package and holds more than
            // one activity. If no task matches, the link goes to the system.
            for (info in am.getRunningTasks(Integer.MAX_VALUE)) {
                val top = info.topActivity!!
                if (top.packageName == appPackage && info.numActivities > 1) {
                    useNative = true
                    break
                }
            }
            if (useNative) {
                ActivityLauncher(applicationContext, null).executeJump(
                    ActivityLauncher.decodeUrl(extMsg),
                    true
                )
            } else {
                val uri: Uri = Uri.parse(ActivityLauncher.decodeUrl(extMsg))
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
        // Closes for every request, including types not handled above.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    val authResp = resp as SendAuth.Resp
                    val code = authResp.code
                    val state = authResp.state
                    // Only the exact state "needToScore" sets the flag; any other state, or a null
                    // one, gives false.
                    val needToScore = state == "needToScore"

                    // This branch does not finish the activity. WechatLoginCallback receives the
                    // activity along with the flag.
                    ApiClient.instance.create(LoginApi::class.java)
                        .loginByWechat(LoginByWechatBody(code))
                        .enqueue(WechatLoginCallback(needToScore, this))
                } else {
                    finish()
                }
            }
            // A denied authorization posts FlagState(false) and shows a toast, whatever the
            // response type.
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                EventBus.getDefault().post(FlagState(false))
                ToastUtil2.showToast("登录失败")
                finish()
            }
            // A cancellation posts the flag and shows a toast only for auth responses; other
            // cancelled responses just close.
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    EventBus.getDefault().post(FlagState(false))
                    ToastUtil2.showToast("登录取消")
                }
                finish()
            }
            else -> {
                // For any other error code, auth responses post FlagState(false) without a toast.
                if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    EventBus.getDefault().post(FlagState(false))
                }
                finish()
            }
        }
    }
}
