/*
 * Takes a coupon list response for the UENJOY plan and copies it into the shared coupon list. It
 * picks the UENJOY coupon with the largest reduction whose threshold the member price meets, then
 * shows a bottom dialog built by UEnjoyDialogBinder. The chosen id goes into selectedCouponIdRef.
 * The deduct, discount and member refs are passed on as they are, so the dialog reads the same
 * holders that MemberPayResponseHandler filled. A null or empty response still shows the dialog,
 * just without a tip.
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

/**
 * UENJOY 会员的优惠券列表响应处理：选出满足门槛的最大减免券并弹出购买对话框。
 */
internal class MemberCouponDialogCallback(
    private val couponListRef: Ref.ObjectRef<ArrayList<CouponBean>>,
    private val selectedCouponListRef: Ref.ObjectRef<ArrayList<CouponBean>>,
    private val activity: WebActivity,
    private val payData: MemberPayDataBean,
    private val memberItem: MemberResponse.MemberBean,
    private val selectedCouponIdRef: Ref.IntRef,
    private val deductRef: Ref.IntRef,
    private val discountRef: Ref.IntRef,
    private val memberListRef: Ref.ObjectRef<MemberResponse.MemberBean>,
) : BaseApiCallback() {

    override fun onSuccess(body: Any) {
        val data = (body as RetrofitBaseBean<CouponResponseBean>).data

        var couponTips: String? = null
        var maxReduceValue = 0f

        if (data != null) {
            // Clearing first means the list holds only this response's coupons, with nothing kept
            // from an earlier one.
            couponListRef.element.clear()
            if (data.list != null) {
                couponListRef.element.addAll(data.list)
            }

            if (couponListRef.element.size > 0) {
                val finalAddCouponList = couponListRef.element
                val bean = payData
                WebActivity.prepareCoupons(activity, finalAddCouponList, bean.type, memberItem.price.toFloat())
                // Both refs now point at the same list object, so a change made through either one
                // is seen by the other.
                selectedCouponListRef.element = finalAddCouponList

                // Worked example: at price 30, coupons (threshold 20, reduce 5) and (threshold 50,
                // reduce 10) give 5 and the first coupon's id. Only a strictly larger reduce
                // replaces the pick, so on a tie the earlier coupon wins, and if none qualify the
                // id keeps its starting value.
                finalAddCouponList.forEachIndexed { _, couponBean ->
                    val ruleBean = Gson().fromJson(couponBean.rule, RuleBean::class.java)
                    if (ruleBean.memberType == "UENJOY") {
                        if (ruleBean.threshold.toFloat() <= memberItem.price.toFloat()) {
                            if (ruleBean.reduce.toFloat() > maxReduceValue) {
                                maxReduceValue = ruleBean.reduce.toFloat()
                                selectedCouponIdRef.element = couponBean.id
                            }
                        }
                    }
                }
            }
        }

        // The tip appears only when some coupon qualified; with a max of 5 the text shows 5.0, and
        // otherwise null is passed to the binder.
        if (maxReduceValue != 0f) {
            couponTips = "未选优惠券，最高可减${maxReduceValue}元 >"
        }

        val binder = UEnjoyDialogBinder(
            activity, payData, memberItem, selectedCouponIdRef, couponTips,
            deductRef, discountRef, memberListRef, selectedCouponListRef,
        )
        val dialog = BottomDialog.show(binder)
        dialog?.setAllowInterceptTouch(false)
    }

    override fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
