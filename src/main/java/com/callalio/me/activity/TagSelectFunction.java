package com.callalio.me.activity;

import com.callalio.common.bean.kt.TagBean;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import checks.Checks;

import kotlin.Unit;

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
        // NumberFormatException and the tag's code (questionType) keeps its previous value.
        this.activity.setQuestionType(Integer.parseInt(tagBean.getId()));
        return Unit.INSTANCE;
    }
}
