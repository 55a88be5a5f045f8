package com.callalio.login.activity;

import android.os.Handler;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CheckVcodeActivity$HandlerProvider extends Lambda<Object> implements Function0<Object> {

    public static final CheckVcodeActivity$HandlerProvider INSTANCE = new CheckVcodeActivity$HandlerProvider();

    public CheckVcodeActivity$HandlerProvider() {
        super(0);
    }

    /**
     * Every invoke() call builds a new Handler on the calling thread's Looper.
     */
    @Override
    public Object invoke() {
        return new Handler();
    }
}
