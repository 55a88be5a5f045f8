/*
 * Builds an order request from the member pay data, the chosen member item, the discount and the
 * score, plus the pay channel and type, and starts WebActivity with it. The discount, item and
 * score come through Ref holders that are read at call time, so the caller's latest values are
 * used.
 */
package app.click

import app.util8.PrefsHelper
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.MemberPayDataBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.OrderBodyBean
import kotlin.jvm.internal.Ref

class MemberPayAction(
    private val payData: MemberPayDataBean,
    private val discountState: Ref.IntRef,
    private val memberItemState: Ref.ObjectRef<MemberResponse.MemberBean>,
    private val scoreState: Ref.IntRef,
    private val webActivity: WebActivity,
) : (String, String?) -> Unit {
    override fun invoke(payChannel: String, payType: String?) {
        // A subject id of zero or less falls back to the SUBJECT_ID value stored in preferences.
        val subjectId = if (payData.subjectId > 0) payData.subjectId else PrefsHelper.getInt("SUBJECT_ID")
        // A discount of zero or less is sent as null rather than as a number: 0 gives null, while
        // 5 is passed as 5.
        if (discountState.element > 0) {
            val body = OrderBodyBean(
                payData.type,
                memberItemState.element.id.toInt(),
                subjectId,
                payChannel,
                discountState.element,
                payType,
                scoreState.element,
            )
            WebActivity.start(webActivity, body)
        } else {
            val body = OrderBodyBean(
                payData.type,
                memberItemState.element.id.toInt(),
                subjectId,
                payChannel,
                null,
                payType,
                scoreState.element,
            )
            WebActivity.start(webActivity, body)
        }
    }
}
