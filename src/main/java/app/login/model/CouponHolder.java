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

    /** The coupon, under the name ExclusiveMemberFragment reads. */
    public CouponBean getData() {
        return coupon;
    }
}
