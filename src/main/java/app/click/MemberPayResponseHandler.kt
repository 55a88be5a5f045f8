/*
 * Turns the member price response into a purchase flow for the plan type in payData. It finds the
 * plan entry whose id matches payData.configId and works out how many points may be deducted and
 * the matching discount. It then records the price and member type on the activity, requests the
 * coupon list and passes everything to a callback chosen by type. The deduct and discount values
 * are written into the IntRef holders given by the caller, and the coupon callbacks receive those
 * same holders, so later steps read this calculation. Nothing happens for an unknown type or when
 * no plan matches.
 */
package app.click

import api.ApiClient
import api2.ApiService
import app.network2.BaseApiCallback
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberPayDataBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.RetrofitBaseBean
import kotlin.jvm.internal.Ref

/**
 * 会员套餐价格数据响应处理。
 */
internal class MemberPayResponseHandler(
    private val payData: MemberPayDataBean,
    private val activity: WebActivity,
    private val scoreBalance: Int,
    private val uenjoyDeductRef: Ref.IntRef,
    private val uenjoyDiscountRef: Ref.IntRef,
    private val enjoyDeductRef: Ref.IntRef,
    private val enjoyDiscountRef: Ref.IntRef,
    private val plusDeductRef: Ref.IntRef,
    private val plusDiscountRef: Ref.IntRef,
) : BaseApiCallback() {

    /**
     * The body is cast to a RetrofitBaseBean of MemberResponse; when data is null, no ref and no
     * activity field is touched.
     */
    override fun onSuccess(body: Any) {
        val data = (body as RetrofitBaseBean<MemberResponse>).data

        if (data != null) {
            // The caller's point balance drives the deduction in all three branches.
            val deductAmount = scoreBalance

            // There is no else branch, so a type other than ENJOY, PLUS or UENJOY does nothing.
            when (payData.type) {
                "ENJOY" -> {
                    // The ENJOY coupon id on the activity is reset to 0 before a new list is
                    // fetched, so no earlier pick carries over.
                    activity.enjoyCouponId = 0
                    val memberItemRef = Ref.ObjectRef<MemberResponse.MemberBean>()
                    // The ref holds the first ENJOY entry with the requested config id, or null,
                    // which ends the branch here.
                    memberItemRef.element = data.enjoy.find { it.id == payData.configId }
                    if (memberItemRef.element != null) {
                        activity.originalPrice = memberItemRef.element!!.originalPrice.toFloat()
                        // 根据积分余额计算可抵扣积分及对应折扣
                        if (memberItemRef.element!!.scoreDeduct.available) {
                            // Points apply only when the balance reaches min; below it, or when
                            // deduction is not available, the deducted points are set to 0.
                            if (deductAmount >= memberItemRef.element!!.scoreDeduct.min.toInt()) {
                                // Worked example: a balance of 1250 with max 1000 deducts 1000
                                // points, and 1000 / 100 gives a discount of 10 by integer
                                // division.
                                if (deductAmount >= memberItemRef.element!!.scoreDeduct.max.toInt()) {
                                    enjoyDeductRef.element = memberItemRef.element!!.scoreDeduct.max.toInt()
                                    enjoyDiscountRef.element = enjoyDeductRef.element / 100
                                }
                                // Worked example: a balance of 750 with max 1000 gives a discount
                                // of 750 / 100 = 7 and then a deduction of 700, so the points used
                                // are rounded down to whole hundreds.
                                if (deductAmount < memberItemRef.element!!.scoreDeduct.max.toInt()) {
                                    enjoyDiscountRef.element = deductAmount / 100
                                    enjoyDeductRef.element = enjoyDiscountRef.element * 100
                                }
                            } else enjoyDeductRef.element = 0
                        } else enjoyDeductRef.element = 0

                        // The stored member type differs per branch: ENJOY here, PLUS-plus and
                        // UENJOY in the others.
                        activity.memberType = "ENJOY"
                        val couponListRef = Ref.ObjectRef<ArrayList<CouponBean>>()
                        couponListRef.element = ArrayList()
                        val selectedCouponListRef = Ref.ObjectRef<ArrayList<CouponBean>>()
                        selectedCouponListRef.element = ArrayList()
                        val couponParams = HashMap<String, Any>()
                        // Starts at 0 and is filled by the coupon callback with the chosen coupon
                        // id.
                        val selectedCouponIdRef = Ref.IntRef()
                        // The coupon query always asks for page 1 with a page size of 50, status 1
                        // and type 1, so only that one page of coupons is seen.
                        couponParams["status"] = "1"
                        couponParams["type"] = 1
                        couponParams["pageIndex"] = "1"
                        couponParams["pageSize"] = "50"
                        val apiService = ApiClient.instance.create(ApiService::class.java)
                        val call = apiService.getCouponList(couponParams)
                        // The callback gets both the member item and its holder, plus the ENJOY
                        // deduct and discount refs filled above.
                        call.subscribe(
                            EnjoyCouponCallback(
                                couponListRef, selectedCouponListRef, activity, payData,
                                memberItemRef.element!!, selectedCouponIdRef,
                                enjoyDeductRef, enjoyDiscountRef, memberItemRef,
                            )
                        )
                    }
                }

                "PLUS" -> {
                    // Same steps as ENJOY, but on the PLUS list, the PLUS coupon id and the PLUS
                    // deduct and discount refs.
                    activity.plusCouponId = 0
                    val memberItemRef = Ref.ObjectRef<MemberResponse.MemberBean>()
                    memberItemRef.element = data.plus.find { it.id == payData.configId }
                    if (memberItemRef.element != null) {
                        activity.originalPrice = memberItemRef.element!!.originalPrice.toFloat()
                        // 根据积分余额计算可抵扣积分及对应折扣
                        if (memberItemRef.element!!.scoreDeduct.available) {
                            if (deductAmount >= memberItemRef.element!!.scoreDeduct.min.toInt()) {
                                // Worked example: with min 200 and max 500, a balance of 499 gives
                                // discount 4 and deduct 400, while a balance of 150 gives deduct
                                // 0.
                                if (deductAmount >= memberItemRef.element!!.scoreDeduct.max.toInt()) {
                                    plusDeductRef.element = memberItemRef.element!!.scoreDeduct.max.toInt()
                                    plusDiscountRef.element = plusDeductRef.element / 100
                                }
                                if (deductAmount < memberItemRef.element!!.scoreDeduct.max.toInt()) {
                                    plusDiscountRef.element = deductAmount / 100
                                    plusDeductRef.element = plusDiscountRef.element * 100
                                }
                            } else plusDeductRef.element = 0
                        } else plusDeductRef.element = 0

                        activity.memberType = "PLUS-plus"
                        val couponListRef = Ref.ObjectRef<ArrayList<CouponBean>>()
                        couponListRef.element = ArrayList()
                        val selectedCouponListRef = Ref.ObjectRef<ArrayList<CouponBean>>()
                        selectedCouponListRef.element = ArrayList()
                        val couponParams = HashMap<String, Any>()
                        val selectedCouponIdRef = Ref.IntRef()
                        couponParams["status"] = "1"
                        couponParams["type"] = 1
                        couponParams["pageIndex"] = "1"
                        couponParams["pageSize"] = "50"
                        val apiService = ApiClient.instance.create(ApiService::class.java)
                        val call = apiService.getCouponList(couponParams)
                        // The PLUS coupon response goes to PlusCouponCallback, whose argument
                        // order puts the activity first.
                        call.subscribe(
                            PlusCouponCallback(
                                activity, couponListRef, selectedCouponListRef, payData,
                                memberItemRef.element!!, selectedCouponIdRef,
                                plusDeductRef, plusDiscountRef, memberItemRef,
                            )
                        )
                    }
                }

                "UENJOY" -> {
                    // Same steps again for UENJOY, using the UENJOY list, the UENJOY coupon id and
                    // the UENJOY refs.
                    activity.uenjoyCouponId = 0
                    val memberItemRef = Ref.ObjectRef<MemberResponse.MemberBean>()
                    memberItemRef.element = data.uenjoy.find { it.id == payData.configId }
                    if (memberItemRef.element != null) {
                        activity.originalPrice = memberItemRef.element!!.originalPrice.toFloat()
                        // 根据积分余额计算可抵扣积分及对应折扣
                        if (memberItemRef.element!!.scoreDeduct.available) {
                            if (deductAmount >= memberItemRef.element!!.scoreDeduct.min.toInt()) {
                                if (deductAmount >= memberItemRef.element!!.scoreDeduct.max.toInt()) {
                                    uenjoyDeductRef.element = memberItemRef.element!!.scoreDeduct.max.toInt()
                                    uenjoyDiscountRef.element = uenjoyDeductRef.element / 100
                                }
                                if (deductAmount < memberItemRef.element!!.scoreDeduct.max.toInt()) {
                                    uenjoyDiscountRef.element = deductAmount / 100
                                    uenjoyDeductRef.element = uenjoyDiscountRef.element * 100
                                }
                            } else uenjoyDeductRef.element = 0
                        } else uenjoyDeductRef.element = 0

                        activity.memberType = "UENJOY"
                        val couponListRef = Ref.ObjectRef<ArrayList<CouponBean>>()
                        couponListRef.element = ArrayList()
                        val selectedCouponListRef = Ref.ObjectRef<ArrayList<CouponBean>>()
                        selectedCouponListRef.element = ArrayList()
                        val couponParams = HashMap<String, Any>()
                        val selectedCouponIdRef = Ref.IntRef()
                        couponParams["status"] = "1"
                        couponParams["type"] = 1
                        couponParams["pageIndex"] = "1"
                        couponParams["pageSize"] = "50"
                        val apiService = ApiClient.instance.create(ApiService::class.java)
                        val call = apiService.getCouponList(couponParams)
                        // The UENJOY response goes to MemberCouponDialogCallback, which picks the
                        // best qualifying coupon and shows the purchase dialog.
                        call.subscribe(
                            MemberCouponDialogCallback(
                                couponListRef, selectedCouponListRef, activity, payData,
                                memberItemRef.element!!, selectedCouponIdRef,
                                uenjoyDeductRef, uenjoyDiscountRef, memberItemRef,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Messages passed here are dropped, so this handler shows no toast.
     */
    override fun showToast(message: String) {
    }
}
