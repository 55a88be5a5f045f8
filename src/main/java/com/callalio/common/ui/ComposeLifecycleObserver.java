/*
 * Passes lifecycle start and stop events on to two optional no-argument callbacks. The other four
 * overrides (b, c, d and onDestroy) only reject a null owner. The callbacks are public fields that
 * the registering code assigns, and a field left null makes its event a no-op.
 */
package com.callalio.common.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import xf.Unit;

import y3.DefaultLifecycleObserver;
import y3.LifecycleOwner;

public final class ComposeLifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public void b(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void c(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void d(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public Function0<Unit> onStartCallback;
    public Function0<Unit> onStopCallback;

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Read once into a local so the null check and the invoke see the same reference even if
        // the field is reassigned in between.
        Function0<Unit> function0 = onStartCallback;
        if (function0 != null) function0.invoke();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Function0<Unit> function0 = onStopCallback;
        if (function0 != null) function0.invoke();
    }
}
