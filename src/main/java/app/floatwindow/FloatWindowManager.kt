package app.floatwindow

import com.lzf.easyfloat.core.FloatingWindowManager

/** EasyFloat's window manager under the names the book's pieces call. */
object FloatWindowManager {
    fun getHelper(tag: String?) = FloatingWindowManager.getHelper(tag)

    fun setVisible(isShow: Boolean, tag: String?, needShow: Boolean) = FloatingWindowManager.visible(isShow, tag, needShow)

    fun dismiss(tag: String?, force: Boolean) = FloatingWindowManager.dismiss(tag, force)
}
