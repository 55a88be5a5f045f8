package router

import com.alibaba.android.arouter.launcher.ARouter

/** Opens a routed page with one int extra. */
object FloatHashHelper {
    @JvmStatic
    fun navigate(path: String, key: String, value: Int) {
        ARouter.getInstance().build(path).withInt(key, value).navigation()
    }

    /** navigate under the name the history screens' basket actions call. */
    @JvmStatic
    fun navigateWithParam(path: String, key: String, value: Int) = navigate(path, key, value)
}
