package com.callalio.paper.activity;

import core.VoidValue;

import functions.Func0;

import lambda.BaseLambda;

/**
 * 无操作的Action函数
 */
public final class NoOpAction extends BaseLambda implements Func0<VoidValue> {
    /**
     * Has no state, so a single instance is shared.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public VoidValue invoke() {
        return VoidValue.INSTANCE;
    }
}
