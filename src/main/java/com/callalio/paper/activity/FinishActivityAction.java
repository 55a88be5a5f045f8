/*
 * Zero-argument callback that finishes the CameraZujuanResultActivity it was built with;
 * CameraZujuanResultContent passes it to the result view as its exit action.
 */
package com.callalio.paper.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * 结束Activity的动作
 */
public final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit> {
    public final CameraZujuanResultActivity activity;

    public FinishActivityAction(CameraZujuanResultActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
