package app.router

import com.alibaba.android.arouter.launcher.ARouter

/** ARouter under the name the question detail's, search's and composition's basket taps import. */
object RouterHelper {
    @JvmStatic
    fun getRouter(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    /** getInstance() as a property, as the knowledge pages' video tap reads it. */
    val instance: ARouter
        @JvmName("instanceProperty") get() = ARouter.getInstance()

    /** Opens the route's page (GenerateRequestHandler sends a signed-out user to the login). */
    @JvmStatic
    fun navigateTo(path: String): Any? = ARouter.getInstance().build(path).navigation()
}
