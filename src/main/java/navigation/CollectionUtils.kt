package navigation

import com.alibaba.android.arouter.launcher.ARouter

object CollectionUtils {
    /** Opens the screen routed at [path] with one int extra. */
    @JvmStatic
    fun startActivity(path: String, key: String, value: Int) {
        ARouter.getInstance().build(path).withInt(key, value).navigation()
    }
}
