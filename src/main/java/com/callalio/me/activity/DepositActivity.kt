/*
 * Requests the store payment list once, and requests the user info on each resume while the
 * logged-in flag is set. Both responses go to callback objects that receive this activity, through
 * which they can reach the public fields count, stores and name. Clicks on the confirm button go
 * to a dispatcher built with this activity and 1. A result code of 1000 from a started activity
 * shows a timeout toast.
 */
package com.callalio.me.activity

import android.content.Intent
import android.content.res.Configuration
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.StoreResponse
import com.callalio.me.R
import com.callalio.util.BaseUtil
import app.window.StatusBarUtils
import network.ApiClient
import app.api.MemberStoreApi
import app.api.UserApi
import app.playback.ToastHelper
import app.codec.Base64Codec
import app.util8.PrefsHelper
import app.ui.listener.ClickDispatcher
import app.ui.listener.DepositBalanceCallback
import app.ui.listener.DepositStoreCallback
import kotlinx.android.synthetic.main.activity_deposit.*

@Route(path = "/me/DepositActivity")
class DepositActivity : BaseActivity() {
    companion object {
        private const val DEFAULT_CODE = 0
    }

    var count = 0

    var stores: ArrayList<StoreResponse.StoreBean> = ArrayList()

    var name = ""

    override fun initListener() {
        // enqueue runs the request asynchronously, and DepositStoreCallback handles the response.
        ApiClient.create(MemberStoreApi::class.java).getStorePay()
            .enqueue(DepositStoreCallback(this))
    }

    override fun initData() {
        val dataEncode = PrefsHelper.getString2("USER_NAME")
        // 解码结果未被保存
        Base64Codec.decodeBase64(BaseUtil.strDecrypt(dataEncode))
        deposit_toolbar.applyTheme(R.color.white, R.color.textStrongColor, false)
        tv_ok.setOnClickListener(ClickDispatcher(this, 1))
    }

    override fun setFullScreenUi() {
        StatusBarUtils.setDefaultStatusBar(this)
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_deposit
    }

    override fun initView() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 1000 is handled, whatever the requestCode. It shows the order-overtime
        // string with the pic_success icon and passes deposit_container_id.
        if (resultCode == 1000) {
            ToastHelper.showToast(
                this,
                deposit_container_id,
                getString(R.string.common_order_status_overtime_msg),
                R.drawable.pic_success
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // LOGGED_IN defaults to false, so no request is sent when the flag was never stored.
        // Because this runs on every resume, the user info is fetched again each time the screen
        // returns to the foreground.
        if (PrefsHelper.getBoolean2("LOGGED_IN", false)) {
            ApiClient.create(UserApi::class.java).getUserInfo()
                .enqueue(DepositBalanceCallback(this))
        }
    }
}
