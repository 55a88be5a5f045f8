package com.callalio.login.activity;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckVcodeActivity$HandlerProvider extends Lambda<Handler> implements Function0<Handler> {

    public static final CheckVcodeActivity$HandlerProvider INSTANCE = new CheckVcodeActivity$HandlerProvider();

    public CheckVcodeActivity$HandlerProvider() {
        super(0);
    }

    /**
     * Every invoke() call builds a new Handler on the calling thread's Looper.
     */
    @Override
    public Handler invoke() {
        return new Handler();
    }
}
