package navigation

import com.alibaba.android.arouter.launcher.ARouter

/** Opens a route with one Int extra, as the home tab calls it. */
object FloatHashHelper {
    @JvmStatic
    fun navigateWithInt(path: String, key: String, value: Int) {
        ARouter.getInstance().build(path).withInt(key, value).navigation()
    }
}
