/*
 * Singleton two-argument Kotlin function: it casts the first argument to a TextView, disables it
 * and returns Unit, ignoring the second argument, which is the position.
 */
package com.callalio.paper.activity;

import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Disables every view the question adapter hands to it. */
public final class DisableTextViewAction extends Lambda implements Function2 {
    public static final DisableTextViewAction INSTANCE = new DisableTextViewAction();

    public DisableTextViewAction() {
        super(2);
    }

    @Override
    public Object invoke(Object view, Object position) {
        TextView textView = (TextView) view;
        textView.setEnabled(false);
        return Unit.INSTANCE;
    }
}
