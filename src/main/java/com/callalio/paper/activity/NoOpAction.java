/*
 * Zero-argument callback that does nothing and returns Unit; IndividualPaperContent passes the
 * shared INSTANCE where the folder home view expects an action.
 */
package com.callalio.paper.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * 无操作的Action函数
 */
public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
