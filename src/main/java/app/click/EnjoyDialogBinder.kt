/*
 * Binds the member purchase layout inside a bottom sheet for an ENJOY purchase by building a
 * PurchaseDialogHolder and storing it on the activity.
 */
package app.click

import android.view.View
import app.ui.click.EyesModeBindView
import app.ui.click.PurchaseDialogHolder
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberPayDataBean
import com.callalio.common.bean.MemberResponse
import kotlin.jvm.internal.Ref

class EnjoyDialogBinder(
    val activity: WebActivity,
    val memberPayData: MemberPayDataBean,
    val member: MemberResponse.MemberBean,
    val selectedCouponIdRef: Ref.IntRef,
    val channelName: String?,
    val cardIdRef: Ref.IntRef,
    val subjectIdRef: Ref.IntRef,
    val plusItemRef: Ref.ObjectRef<MemberResponse.MemberBean>,
    val couponsRef: Ref.ObjectRef<ArrayList<CouponBean>>
) : EyesModeBindView<BottomDialog>(R.layout.dialog_member_purchase) {

    override fun onBind(dialog: BottomDialog, v: View) {
        memberPayData.subjectId
        // The product name falls back to the member description when it is null or empty. The ref
        // passed fourth reaches OrderSubmitAction as its card id and the ref passed sixth as its
        // discount, and EnjoyCardIdSetter writes into that sixth ref, so the holder's later writes
        // are read at submit time. Here the refs' current values go in as plain ints.
        activity.purchaseDialogHolder = PurchaseDialogHolder(
            dialog,
            v,
            activity,
            "ENJOY",
            member.price,
            if (memberPayData.productName.isNullOrEmpty()) member.desc else memberPayData.productName,
            selectedCouponIdRef.element,
            channelName,
            member.originalPrice.toString(),
            cardIdRef.element,
            subjectIdRef.element.toString(),
            OrderSubmitAction(memberPayData, plusItemRef, selectedCouponIdRef, cardIdRef, activity),
            EnjoyCouponPickAction(couponsRef, activity, member),
            EnjoyCardIdSetter(cardIdRef)
        )
    }
}
