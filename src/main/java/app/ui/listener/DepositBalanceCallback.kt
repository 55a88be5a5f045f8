/*
 * Handles the user-info response on the deposit screen. It shows the stored balance in the balance
 * TextView and saves the balance and IP-recommend flag through PrefsHelper. It also saves the
 * default area when there is one. Nothing is shown or saved when data or its assets are null.
 */
package app.ui.listener

import android.widget.TextView
import app.network2.BaseApiCallback
import app.util8.PrefsHelper
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.me.R
import com.callalio.me.activity.DepositActivity

class DepositBalanceCallback(private val activity: DepositActivity) : BaseApiCallback() {

    override fun showToast(message: String) {
    }

    override fun onSuccess(bean: Any) {
        val response = bean as RetrofitBaseBean<UserInfoResponse>
        response.data?.assets?.let { assets ->
            PrefsHelper.putBoolean2("IP_RECOMMEND", response.data!!.setting.ipRecommend)
            val store = assets.store
            activity.findViewById<TextView>(R.id.tv_user_balance).text = "余额：$store 储值"
            PrefsHelper.putString2("RMB", store)
            // AREA_ID and AREA_NAME are written only when a default area is present; otherwise
            // this callback does not touch them.
            response.data?.setting?.defaultArea?.let {
                PrefsHelper.putString2("AREA_ID", response.data?.setting?.defaultArea?.id?.toString())
                PrefsHelper.putString2("AREA_NAME", response.data?.setting?.defaultArea?.name)
            }
        }
    }
}
