package com.callalio.me.activity;

import com.callalio.common.bean.kt.TagBean;

import jg.Function1;

import kg.Lambda;

import ug.Checks;

import xf.Unit;

public final class TagSelectFunction extends Lambda implements Function1 {
    public final FeedbackActivity activity;

    public TagSelectFunction(FeedbackActivity feedbackActivity) {
        super(1);
        this.activity = feedbackActivity;
    }

    @Override
    public Object invoke(Object obj) {
        TagBean tagBean = (TagBean) obj;
        Checks.requireNonNullParam(tagBean, "it");
        // The tag id must be a decimal integer string. Otherwise parseInt throws
        // NumberFormatException and feedbackType keeps its previous value.
        this.activity.feedbackType = Integer.parseInt(tagBean.getId());
        return Unit.INSTANCE;
    }
}
