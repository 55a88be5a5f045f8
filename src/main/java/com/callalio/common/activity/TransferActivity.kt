/*
 * Acts as the entry point for a tapped push notification, but only once the SHOW_USER_AGREEMENT
 * flag is false. It tags analytics with a "push" traffic source. It parses the "payload" extra
 * into a PushMessageBean and passes its action to ContextDialog. Then it reports the click through
 * PushManager with a generated message id and finishes. Any exception along the way is printed,
 * and the activity still finishes.
 */
package com.callalio.common.activity

import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.igexin.sdk.PushManager
import com.soldatix.autotrack.android.sdk.DataAPI
import com.callalio.common.R
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.PushMessageBean
import com.callalio.common.bean.SdkIdentityBeans
import app.util8.PrefsHelper
import app.playback.ContextDialog
import app.playback.JsonUtils
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID

@Suppress("unused")
class TransferActivity : BaseActivity() {
    override fun initViews() {
    }

    override fun initListener() {
    }

    override fun initData() {
        // Defaults to true, so on a fresh install nothing below runs and the activity does not
        // finish itself.
        val isAgreementShown = PrefsHelper.getBoolean2("SHOW_USER_AGREEMENT", true)
        val isLoggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
        if (!isAgreementShown) {
            DataAPI.appendBusinessProperty(SdkIdentityBeans(latestTrafficSourceType = "push").toSdkJson())
            // 通过Activity Intent Extras 获取透传消息
            val intent: Intent = this.intent
            try {
                val gson = intent.getStringExtra("payload")
                val typeToken = object : TypeToken<PushMessageBean?>() {}.type
                // A missing payload is parsed as an empty string. This leaves pushMessage null, so
                // no dialog is shown, while the feedback step still runs.
                val pushMessage: PushMessageBean? = JsonUtils.fromJson(gson ?: "", typeToken)
                pushMessage?.let { message ->
                    val dialog = ContextDialog(this, null)
                    // A message without extendInfo goes to dispatch. One with extendInfo goes to
                    // show with the extra true flag.
                    when (message.extendInfo) {
                        null -> dialog.dispatch(message.actionBody)
                        else -> dialog.show(message.actionBody, true)
                    }
                }

                // 在点击通知栏时，回传服务端
                val taskId = intent.getStringExtra("gttask")
                val actionId = intent.getStringExtra("gtaction")
                val clientId = PushManager.getInstance().getClientid(this)
                val randomUUID = UUID.randomUUID().toString()
                // A null taskId or clientId is concatenated as the text "null". The UUID without
                // dashes makes each id unique per tap.
                val msgIdGen = taskId + clientId + randomUUID.replace("-", "")
                val messageDigest = MessageDigest.getInstance("MD5")
                val str = msgIdGen
                val digest = messageDigest.digest(str.toByteArray(StandardCharsets.UTF_8))
                // Signum 1 reads the digest as positive. toString(16) drops leading zeros, so a
                // digest starting 0x0a gives an id starting with "a", which can be shorter than 32
                // characters.
                val msgId = BigInteger(1, digest).toString(16)
                actionId?.let {
                    // A non-numeric gtaction makes toInt throw, and the catch below skips the
                    // feedback.
                    PushManager.getInstance().sendFeedbackMessage(this, taskId, msgId, it.toInt())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_transfer
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
