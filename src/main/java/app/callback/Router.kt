package app.callback

import com.alibaba.android.arouter.launcher.ARouter

/** Shortcuts for opening an ARouter path with no extras, and the time-string split the list rows use. */
object Router {
    @JvmStatic fun navigate(path: String): Any? = ARouter.getInstance().build(path).navigation()
    @JvmStatic fun navigateTo(path: String): Any? = navigate(path)
    @JvmStatic fun open(path: String): Any? = navigate(path)

    /** Splits [text] at each [separator], e.g. ("yyyy-MM-dd HH:mm", " ") gives the date and the time. */
    @JvmStatic fun split(separator: String, text: String): List<String> = text.split(separator)
}
