/*
 * Supplies MyClassActivity's stage list from MainApplication, seeding it with three defaults when
 * it is empty.
 */
package com.callalio.me.activity;

import com.callalio.common.bean.StageBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.main.MainApplication;

public final class StageDefaults extends Lambda<Object> implements Function0<Object> {
    public static final StageDefaults INSTANCE = new StageDefaults();

    public StageDefaults() {
        super(0);
    }

    // Falls back to three default stages when none are loaded
    @Override
    public Object invoke() {
        // The application's own list object is returned, so the defaults added here stay in it for
        // later callers.
        ArrayList<StageBean> stages = MainApplication.Companion.getInstance().stages;
        if (stages.isEmpty()) {
            // Only the first stage, id "3", is flagged true.
            stages.add(new StageBean("3", "", true, null, 8, null));
            stages.add(new StageBean("2", "", false, null, 8, null));
            stages.add(new StageBean("1", "", false, null, 8, null));
        }
        return stages;
    }
}
