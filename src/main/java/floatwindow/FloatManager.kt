package floatwindow

import com.lzf.easyfloat.core.FloatingWindowManager

/** The float windows by tag (EasyFloat's manager), as the home tab reads and closes the AI doctor's. */
object FloatManager {
    @JvmStatic
    fun getFloat(tag: String?) = FloatingWindowManager.getHelper(tag)

    @JvmStatic
    fun setVisible(tag: String?, visible: Boolean) = FloatingWindowManager.visible(visible, tag, false)

    @JvmStatic
    fun dismiss(tag: String?, force: Boolean) = FloatingWindowManager.dismiss(tag, force)

    /** The float's helper and its showing, as the history paper list calls them. */
    @JvmStatic
    fun getHelper(tag: String?) = FloatingWindowManager.getHelper(tag)

    @JvmStatic
    fun visible(visible: Boolean, tag: String?, needShow: Boolean) = FloatingWindowManager.visible(visible, tag, needShow)
}
