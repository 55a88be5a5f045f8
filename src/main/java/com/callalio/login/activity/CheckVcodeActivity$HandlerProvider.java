package com.callalio.login.activity;

import android.os.Handler;

import jg.a_2;

import kg.m_2;

public final class CheckVcodeActivity$HandlerProvider extends m_2 implements a_2 {

    public static final CheckVcodeActivity$HandlerProvider INSTANCE = new CheckVcodeActivity$HandlerProvider();

    public CheckVcodeActivity$HandlerProvider() {
        super(0);
    }

    /**
     * Every r() call builds a new Handler on the calling thread's Looper.
     */
    @Override
    public Object r() {
        return new Handler();
    }
}
