package app.click2

/**
 * Hooks a login page implements: a layout id plus view, listener and data setup.
 */
interface LoginPage {
    fun getLayoutId(): Int
    fun initView()
    fun initListener()
    fun initData()
}

/** The sign-in state's event as the bank's sign-out posts it (the app's pages listen for FlagState). */
fun LoginPage(isLogout: Boolean) = app.login.model.FlagState(isLogout)
