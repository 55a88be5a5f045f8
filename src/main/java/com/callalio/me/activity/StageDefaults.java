package com.callalio.me.activity;

import com.callalio.common.bean.StageBean;

import java.util.ArrayList;

import jg.a_2;

import kg.m_2;

import app.main.MainApplication;

public final class StageDefaults extends m_2 implements a_2 {
    public static final StageDefaults INSTANCE = new StageDefaults();

    public StageDefaults() {
        super(0);
    }

    // Falls back to three default stages when none are loaded
    @Override
    public Object r() {
        ArrayList<StageBean> stages = MainApplication.Companion.getInstance().stages;
        if (stages.isEmpty()) {
            stages.add(new StageBean("3", "", true, null, 8, null));
            stages.add(new StageBean("2", "", false, null, 8, null));
            stages.add(new StageBean("1", "", false, null, 8, null));
        }
        return stages;
    }
}
