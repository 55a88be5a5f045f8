/*
 * Kotlin function object that returns a new CouponAdapter on each invoke; CouponSelectActivity's
 * lazy adapter field calls it once, on first access.
 */
package com.callalio.paper.activity;

import app.adapter4.CouponAdapter;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class CouponAdapterFactory extends Lambda<CouponAdapter> implements Function0<CouponAdapter> {
    public static final CouponAdapterFactory INSTANCE = new CouponAdapterFactory();

    public CouponAdapterFactory() {
        super(0);
    }

    @Override
    public final CouponAdapter invoke() {
        return new CouponAdapter();
    }
}
