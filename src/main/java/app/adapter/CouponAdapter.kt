package app.adapter

/** The coupon list under the name me/activity/CouponActivity imports. */
typealias CouponAdapter = app.ui.adapter.CouponAdapter
