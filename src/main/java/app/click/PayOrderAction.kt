/*
 * Builds an order body from the chosen pay channel, the customer number, the plan and the point
 * values held in the shared refs, then hands it to WebActivity.createOrder.
 */
package app.click

import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.MemberPayDataBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.OrderBodyBean
import app.util8.PrefsHelper
import kotlin.jvm.internal.Ref

/** 选择支付方式后调用 WebActivity.createOrder(activity, orderBodyBean) 下订单。 */
internal class PayOrderAction(
    private val payData: MemberPayDataBean,
    private val deductRef: Ref.IntRef,
    private val memberItemRef: Ref.ObjectRef<MemberResponse.MemberBean>,
    private val discountRef: Ref.IntRef,
    private val activity: WebActivity,
) : Function2<Any?, Any?, Unit> {
    /**
     * The first argument must be a String pay channel and the second a nullable String customer
     * number, or the casts throw ClassCastException. The subject id is payData.subjectId when that
     * is positive, otherwise the stored SUBJECT_ID value.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit {
        val payChannel = p1 as String
        val customerNo = p2 as String?
        val subjectId = if (payData.subjectId > 0) payData.subjectId else PrefsHelper.getInt2("SUBJECT_ID")
        // Positive deducted points are sent as they are, while zero or less sends null for that
        // field. The discount is sent in both cases, and the member item in the ref must be set or
        // the !! throws.
        if (deductRef.element > 0) {
            val orderBodyBean3 = OrderBodyBean(
                payData.type, memberItemRef.element!!.id.toInt(), subjectId,
                payChannel, deductRef.element, customerNo, discountRef.element
            )
            WebActivity.createOrder(activity, orderBodyBean3)
        } else {
            val orderBodyBean3 = OrderBodyBean(
                payData.type, memberItemRef.element!!.id.toInt(), subjectId,
                payChannel, null, customerNo, discountRef.element
            )
            WebActivity.createOrder(activity, orderBodyBean3)
        }
        return Unit
    }
}
