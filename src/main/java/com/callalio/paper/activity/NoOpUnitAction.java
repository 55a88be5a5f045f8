package com.callalio.paper.activity;

import core.VoidValue;

import functions.Func0;

import lambda.BaseLambda;

/**
 * 无操作的Action函数
 */
public final class NoOpUnitAction extends BaseLambda implements Func0<VoidValue> {
    /**
     * Stateless no-op callback; the single instance is shared.
     */
    public static final NoOpUnitAction INSTANCE = new NoOpUnitAction();

    public NoOpUnitAction() {
        super(0);
    }

    @Override
    public VoidValue invoke() {
        return VoidValue.INSTANCE;
    }
}
