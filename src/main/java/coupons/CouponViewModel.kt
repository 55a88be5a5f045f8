package coupons

/** The coupons and the order polling of the member screen (couponResult, pollResult). */
typealias CouponViewModel = app.viewmodel.ApiViewModel
