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
