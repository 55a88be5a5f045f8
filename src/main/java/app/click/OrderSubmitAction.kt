/*
 * Builds an order body from the pay data and the shared refs when the purchase sheet confirms,
 * then hands it to the activity to submit.
 */
package app.click

import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.MemberPayDataBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.OrderBodyBean
import app.util8.PrefsHelper
import kotlin.jvm.internal.Ref

/** Confirm button of the web purchase sheet: submits the member order with the chosen pay type. */
class OrderSubmitAction(
    val payData: MemberPayDataBean,
    val plusItemRef: Ref.ObjectRef<MemberResponse.MemberBean>,
    val cardIdRef: Ref.IntRef,
    val discountRef: Ref.IntRef,
    val activity: WebActivity
) : (String, String) -> Unit {

    override fun invoke(channel: String, goodsName: String) {
        // A subject id of zero or below falls back to the value saved under SUBJECT_ID.
        val subjectId = if (payData.subjectId > 0) payData.subjectId else PrefsHelper.getInt("SUBJECT_ID")
        // A card id of zero or below is sent as null, and the price is the pay dialog's final
        // price, or null when there is no dialog.
        val body = OrderBodyBean(
            payData.type,
            plusItemRef.element.id.toInt(),
            subjectId,
            channel,
            if (cardIdRef.element > 0) cardIdRef.element else null,
            activity.payDialog?.finalPrice?.toString(),
            discountRef.element
        )
        WebActivity.submitOrder(activity, body)
    }
}
