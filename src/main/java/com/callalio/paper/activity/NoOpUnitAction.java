/*
 * Zero-argument callback with no side effects that returns Unit; CalraRioContent passes this
 * single shared INSTANCE to the CalraRio home view.
 */
package com.callalio.paper.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * 无操作的Action函数
 */
public final class NoOpUnitAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpUnitAction INSTANCE = new NoOpUnitAction();

    public NoOpUnitAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
