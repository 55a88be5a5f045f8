package app.click

/** The ENJOY purchase sheet's coupon row (CouponSelectAction2 opens the ENJOY coupons). */
internal typealias EnjoyCouponPickAction = CouponSelectAction2
