/*
 * Binds the member purchase layout in a bottom sheet for a UENJOY purchase and stores a
 * PurchaseDialogHolder on the activity.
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

class UEnjoyDialogBinder(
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

    override fun onBind(o: BottomDialog, v: View) {
        val dialog = o
        memberPayData.subjectId
        // Built like the ENJOY binder, but with the UENJOY type and with CouponSelectAction and
        // IntRefSetter as the coupon and card id handlers. The product name falls back to the
        // member description when it is empty. The refs' values are read as ints at bind time,
        // while OrderSubmitAction keeps the refs themselves and reads them only at submit time.
        activity.purchaseDialogHolder = PurchaseDialogHolder(
            dialog,
            v,
            activity,
            "UENJOY",
            member.price,
            if (memberPayData.productName.isNullOrEmpty()) member.desc else memberPayData.productName,
            selectedCouponIdRef.element,
            channelName,
            member.originalPrice.toString(),
            cardIdRef.element,
            subjectIdRef.element.toString(),
            OrderSubmitAction(memberPayData, plusItemRef, selectedCouponIdRef, cardIdRef, activity),
            CouponSelectAction(couponsRef, activity, member),
            IntRefSetter(cardIdRef)
        )
    }
}
