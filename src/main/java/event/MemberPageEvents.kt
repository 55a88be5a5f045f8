package event

/** The coupon picked on the coupon screen, as the member pages hear it. */
typealias CouponEvent = app.login.model.CouponHolder

typealias CouponSelectEvent = app.login.model.CouponHolder
