package router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/** The app's router as its callers name it: a route's path gives ARouter's postcard for it. */
class RouterHelper private constructor() {

    fun create(path: String): Postcard = ARouter.getInstance().build(path)

    /** create() under the name the basket's go-to-composition calls. */
    fun build(path: String): Postcard = create(path)

    /** create() under the name the sign-out on code 20000 calls. */
    fun withPath(path: String): Postcard = create(path)

    companion object {
        @JvmField
        val instance = RouterHelper()

        @JvmStatic
        fun getInstance(): RouterHelper = instance

        @JvmStatic
        fun get(): RouterHelper = instance

        @JvmStatic
        fun navigate(path: String) {
            instance.create(path).navigation()
        }

        /** Opens [path] with one int extra. */
        @JvmStatic
        fun navigateWithInt(path: String, key: String, value: Int) {
            instance.create(path).withInt(key, value).navigation()
        }

        @JvmStatic
        fun toLoginActivity() {
            navigate("/login/LoginByMobileActivity")
        }
    }
}
