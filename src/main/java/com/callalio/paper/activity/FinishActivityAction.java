package com.callalio.paper.activity;

import core.VoidValue;

import functions.Func0;

import lambda.BaseLambda;

/**
 * 结束Activity的动作
 */
public final class FinishActivityAction extends BaseLambda implements Func0<VoidValue> {
    /**
     * The action keeps this activity reachable for as long as the action itself is held.
     */
    public final CameraZujuanResultActivity activity;

    public FinishActivityAction(CameraZujuanResultActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public VoidValue invoke() {
        // Closes the camera result screen when the view asks to leave.
        activity.finish();
        return VoidValue.INSTANCE;
    }
}
