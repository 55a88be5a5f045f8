package td

import com.alibaba.android.arouter.launcher.ARouter

/** Opens a route with one Int extra. */
object RouterHelperWithParams {
    @JvmStatic
    fun navigate(path: String, key: String, value: Int) {
        ARouter.getInstance().build(path).withInt(key, value).navigation()
    }
}
