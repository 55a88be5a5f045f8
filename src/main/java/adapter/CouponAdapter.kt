package adapter

/** CouponAdapter under the name the first commit's files import it by. */
typealias CouponAdapter = app.adapter3.CouponAdapter
