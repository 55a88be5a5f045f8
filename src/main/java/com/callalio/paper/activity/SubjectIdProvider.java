/*
 * A stateless function object shared through INSTANCE that returns the SUBJECT_ID preference as an
 * Integer each time it is invoked; MyHistoryActivity uses it to initialise its lazy subject id.
 */
package com.callalio.paper.activity;

import app.support.PrefsHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SubjectIdProvider extends Lambda implements Function0 {
    public static final SubjectIdProvider INSTANCE = new SubjectIdProvider();
    public SubjectIdProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(PrefsHelper.getInt("SUBJECT_ID"));
    }
}
