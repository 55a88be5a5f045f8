/*
 * Callback taking one argument: it stores that argument, cast to a CouponBean, as the activity's
 * selected coupon and returns Unit.
 */
package com.callalio.me.activity;

import com.callalio.common.bean.CouponBean;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CouponSelectFunction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CouponActivity activity;

    public CouponSelectFunction(CouponActivity couponActivity) {
        super(1);
        this.activity = couponActivity;
    }

    @Override
    public Unit invoke(Object obj) {
        // A non-CouponBean argument throws ClassCastException. A null argument is stored as null,
        // which clears the selection.
        this.activity.selectedCoupon = (CouponBean) obj;
        return Unit.INSTANCE;
    }
}
