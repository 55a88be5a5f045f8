package app.click

import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.MemberPayDataBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.OrderBodyBean
import app.util8.PrefsHelper
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class OrderSubmitAction(
    val payData: MemberPayDataBean,
    val plusItemRef: Ref.ObjectRef<MemberResponse.MemberBean>,
    val cardIdRef: Ref.IntRef,
    val discountRef: Ref.IntRef,
    val activity: WebActivity
) : Lambda<Any>(2), Function2<Any, Any, Any> {

    /**
     * Both arguments must be Strings, the channel and the user name, or the casts throw.
     */
    override fun invoke(channel: Any, user: Any): Any {
        val c = channel as String
        val u = user as String
        // A subjectId of zero or below falls back to the stored SUBJECT_ID preference.
        val subjectId = if (payData.subjectId > 0) payData.subjectId else PrefsHelper.getInt("SUBJECT_ID")
        val body = OrderBodyBean(
            type = payData.type,
            corresOrderId = plusItemRef.element.id.toInt(),
            subjectId = subjectId,
            from = c,
            corresCardId = if (cardIdRef.element > 0) cardIdRef.element else null,
            userName = u,
            discount = discountRef.element
        )
        WebActivity.submitOrder(activity, body)
        return kotlin.Unit
    }
}
