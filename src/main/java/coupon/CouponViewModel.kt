package coupon

import androidx.lifecycle.ViewModel
import app.viewmodel.ApiViewModel

/** The user's coupons of a type (the app's coupon list request), for the download settings. */
class CouponViewModel : ViewModel() {
    private val api = ApiViewModel()

    @JvmField
    val couponData = api.couponLiveData

    @Suppress("UNCHECKED_CAST")
    fun fetchCoupon(params: Map<String, *>) = api.loadCoupons(params as Map<String, Any>)
}
