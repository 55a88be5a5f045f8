/*
 * Callback for a user-info request. It reads the user's score and then sends a member-pay request,
 * handing the score, the pay data, the activity and six score holders to MemberPayResponseHandler.
 * A response with no data ends the chain without sending that request.
 */
package app.click

import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.MemberPayDataBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserInfoResponse
import api.ApiClient
import app.api.MemberStoreApi
import app.network2.BaseApiCallback
import kotlin.jvm.internal.Ref

class ScoreCheckCallback(
    private val payData: MemberPayDataBean,
    private val activity: WebActivity,
    private val scoreState1: Ref.IntRef,
    private val scoreState2: Ref.IntRef,
    private val scoreState3: Ref.IntRef,
    private val scoreState4: Ref.IntRef,
    private val scoreState5: Ref.IntRef,
    private val scoreState6: Ref.IntRef,
) : BaseApiCallback() {
    override fun onSuccess(response: Any?) {
        val baseBean = response as RetrofitBaseBean<UserInfoResponse?>
        val userInfo = baseBean.data ?: return
        // The score goes through Double and is then truncated to Int, so 12.9 becomes 12.
        val score = userInfo.assets.score.toDouble().toInt()
        ApiClient.instance.create(MemberStoreApi::class.java)
            .getMemberPay()
            .enqueue(
                MemberPayResponseHandler(
                    payData,
                    activity,
                    score,
                    scoreState1,
                    scoreState2,
                    scoreState3,
                    scoreState4,
                    scoreState5,
                    scoreState6,
                ),
            )
    }

    /**
     * Left empty, so a failed user-info request shows nothing and never sends the member-pay
     * request.
     */
    override fun showToast(msg: String?) {
    }
}
