package app.login.model;

import com.callalio.common.bean.CouponBean;

/**
 * Mutable holder for one CouponBean; coupon can be reassigned later.
 */
public final class CouponHolder {
    public CouponBean coupon;

    public CouponHolder(final CouponBean coupon) {
        this.coupon = coupon;
    }
}
