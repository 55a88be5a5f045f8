// Stand-in for the Sobot customer-service SDK (com.sobot.chat), which no registry serves: its logger.
package com.sobot.chat.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {}

    public static void i(String msg, Throwable e) {
        Log.i("sobot", msg, e);
    }
}
