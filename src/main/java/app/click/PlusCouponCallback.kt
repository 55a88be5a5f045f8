/*
 * Handles the coupon-list reply for a PLUS purchase. The reply's coupons replace the shared list
 * and are shown by the activity. They are then scanned for the usable PLUS coupon with the largest
 * reduction, and its id goes into the shared card id ref. The result is stored on the activity as
 * a hint, and a bottom sheet bound by MemberPayDialogBinder is shown with the same refs.
 */
package app.click

import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.CouponResponseBean
import com.callalio.common.bean.MemberPayDataBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.RuleBean
import app.network2.BaseApiCallback
import android.widget.Toast
import kotlin.jvm.internal.Ref

class PlusCouponCallback(
    val activity: WebActivity,
    val couponsRef: Ref.ObjectRef<ArrayList<CouponBean>>,
    val selectedCouponsRef: Ref.ObjectRef<ArrayList<CouponBean>>,
    val payData: MemberPayDataBean,
    val member: MemberResponse.MemberBean,
    val cardIdRef: Ref.IntRef,
    val discountRef: Ref.IntRef,
    val subjectIdRef: Ref.IntRef,
    val plusItemRef: Ref.ObjectRef<MemberResponse.MemberBean>
) : BaseApiCallback() {

    override fun onSuccess(o: Any) {
        val resp = o as RetrofitBaseBean<*>
        var discountPrice = 0f
        // With a null payload the list is left as it was and the hint ends up empty.
        val cbr = resp.data as CouponResponseBean?
        if (cbr != null) {
            couponsRef.element.clear()
            if (cbr.list != null) {
                couponsRef.element.addAll(cbr.list)
            }
            if (couponsRef.element.size > 0) {
                val list = couponsRef.element
                WebActivity.showCouponList(activity, list, payData.type, member.price.toFloat())
                selectedCouponsRef.element = list
                discountPrice = 0f

                // Remember the applicable PLUS coupon with the largest reduction
                list.forEachIndexed { _, coupon ->
                    val rules = Gson().fromJson(coupon.rule, RuleBean::class.java)
                    if (rules.memberType == "PLUS") {
                        if (rules.threshold.toFloat() <= member.price.toFloat()) {
                            val reduce = rules.reduce.toFloat()
                            // Only a strictly larger reduction replaces the current pick. At price
                            // 99, thresholds 50 and 100 with reductions 5 and 20 pick the first,
                            // because 100 exceeds 99. If nothing matches, the card id ref keeps
                            // its earlier value.
                            if (reduce > discountPrice) {
                                discountPrice = reduce
                                cardIdRef.element = coupon.id
                            }
                        }
                    }
                }
            }
        }
        // Unlike the ENJOY flow, the hint is stored on the activity rather than passed to the
        // binder, and an empty string means no hint.
        activity.couponHint = if (discountPrice == 0f) "" else "未选优惠券，最高可减${discountPrice}元 >"
        val dialog = BottomDialog.show(
            MemberPayDialogBinder(
                activity,
                payData,
                member,
                cardIdRef,
                discountRef,
                subjectIdRef,
                plusItemRef,
                selectedCouponsRef
            )
        )
        dialog?.setAllowInterceptTouch(false)
    }

    override fun showToast(it: String) {
        Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
    }
}
