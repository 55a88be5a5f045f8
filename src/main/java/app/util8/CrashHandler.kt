package app.util8

import android.content.Context
import android.util.Log
import com.tencent.bugly.crashreport.CrashReport

/**
 * Process-wide uncaught-exception handler: reports the crash, then hands it to the handler that
 * was installed before it.
 */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    var context: Context? = null
    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "uncaught exception in ${thread.name}", throwable)
        CrashReport.postCatchedException(throwable)
        defaultHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        @JvmStatic
        val instance: CrashHandler by lazy { CrashHandler() }
    }
}
