/*
 * Exposes functions implemented in a native library, which loads when the object is first used.
 * init stores the application context, not the context passed in, in ContextHolder, and then calls
 * the native initSDK.
 */
package com.callalio.util

import android.content.Context

object BaseUtil {
    external fun initSDK(context: Context, debug: Boolean)

    external fun getZujuanCheck(): String

    external fun strEncrypt(src: String): String

    external fun strDecrypt(src: String): String

    external fun setUserId(src: String)

    external fun getDeviceInfo(): String

    external fun getDeviceId(): String

    external fun getCheckInfo(): String

    init {
        System.loadLibrary("zxxk_so")
    }

    fun init(context: Context, debug: Boolean) {
        ContextHolder.set(context.applicationContext)
        initSDK(context, debug)
    }
}
