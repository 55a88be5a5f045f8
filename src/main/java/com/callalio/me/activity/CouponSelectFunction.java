package com.callalio.me.activity;

import com.callalio.common.bean.CouponBean;

import jg.Function1;

import kg.Lambda;

import xf.Unit;

public final class CouponSelectFunction extends Lambda implements Function1 {
    public final CouponActivity activity;

    public CouponSelectFunction(CouponActivity couponActivity) {
        super(1);
        this.activity = couponActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // Whatever the caller passes is stored as the current coupon, including null.
        this.activity.selectedCoupon = (CouponBean) obj;
        return Unit.INSTANCE;
    }
}
