package adapter

/** CouponAdapter under the name its callers import it by. */
typealias CouponAdapter = app.adapter3.CouponAdapter
