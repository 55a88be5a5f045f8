/*
 * Wraps a Function0<Unit> as a zero-argument Kotlin Lambda whose invoke runs the wrapped callback
 * and then returns Unit.INSTANCE.
 */
package com.callalio.paper.activity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class CallbackWrapper extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    public CallbackWrapper(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
