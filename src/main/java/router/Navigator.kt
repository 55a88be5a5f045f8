package router

/** Opens a route with one int extra, as the home page's paper list calls it. */
object Navigator {
    @JvmStatic
    fun navigate(path: String, key: String, value: Int) {
        RouterHelper.getInstance().build(path).withInt(key, value).navigation()
    }
}
