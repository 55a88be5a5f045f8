/*
 * A no-argument function that reads the stored PHONE preference each time it is invoked; the
 * shared INSTANCE is handed to lazy delegates.
 */
package com.callalio.login.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.support.PrefsHelper;

public final class PhoneKeySupplier extends Lambda implements Function0 {
    public static final PhoneKeySupplier INSTANCE = new PhoneKeySupplier();

    public PhoneKeySupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return PrefsHelper.getString("PHONE");
    }
}
