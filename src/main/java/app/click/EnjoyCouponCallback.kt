/*
 * Handles the coupon-list reply for an ENJOY purchase. The reply's coupons replace the shared list
 * and are shown by the activity. They are then scanned for the usable ENJOY coupon with the
 * largest reduction, and its id goes into the shared card id ref. That reduction becomes the hint
 * text, and a bottom sheet bound by EnjoyDialogBinder is shown with the same refs, so later steps
 * read what this callback wrote.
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

class EnjoyCouponCallback(
    val couponsRef: Ref.ObjectRef<ArrayList<CouponBean>>,
    val selectedCouponsRef: Ref.ObjectRef<ArrayList<CouponBean>>,
    val activity: WebActivity,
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
        // A null payload skips all coupon handling and leaves the shared list as it was, yet the
        // sheet is still shown, without a hint.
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
                // Remember the applicable ENJOY coupon with the largest reduction
                list.forEachIndexed { _, coupon ->
                    val rules = Gson().fromJson(coupon.rule, RuleBean::class.java)
                    if (rules.memberType == "ENJOY") {
                        if (rules.threshold.toFloat() <= member.price.toFloat()) {
                            val reduce = rules.reduce.toFloat()
                            // A coupon wins only with a strictly larger reduction. For example, at
                            // price 150 the rules (threshold 100, reduce 10) and (threshold 200,
                            // reduce 30) give 10, because 200 exceeds 150. Ties keep the earlier
                            // coupon, and if nothing matches, the card id ref keeps its old value.
                            if (reduce > discountPrice) {
                                discountPrice = reduce
                                cardIdRef.element = coupon.id
                            }
                        }
                    }
                }
            }
        }
        val channel = if (discountPrice != 0f) {
            "未选优惠券，最高可减${discountPrice}元 >"
        } else {
            null
        }
        val dialog = BottomDialog.show(
            EnjoyDialogBinder(
                activity,
                payData,
                member,
                cardIdRef,
                channel,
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
