/*
 * Keeps one application-wide Context in a static field and checks runtime permissions against it.
 */
package com.callalio.util;

import android.content.Context;

import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;

public class ContextHolder {
    public static Context appContext;

    private ContextHolder() {
    }

    public static boolean checkAppPermission(String permission) {
        // Needs set to have been called first; get returns null until then.
        return ContextCompat.checkSelfPermission(get(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static Context get() {
        return appContext;
    }

    /**
     * Only the first non-null context is kept, and later set calls are ignored.
     */
    public static synchronized void set(Context context) {
        if (appContext == null) {
            appContext = context;
        }
    }
}
