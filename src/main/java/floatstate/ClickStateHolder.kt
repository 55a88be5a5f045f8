package floatstate

import com.lzf.easyfloat.core.FloatingWindowManager

/**
 * Float views on screen, by float tag (the EasyFloat windows, see com.lzf.easyfloat).
 */
object ClickStateHolder {
    /** Removes the float with this tag from the screen. */
    @JvmStatic
    fun dismiss(tag: String?, force: Boolean) = FloatingWindowManager.dismiss(tag, force)

    /** Shows or hides the float with this tag. */
    @JvmStatic
    fun setFloatButtonVisible(isShow: Boolean, tag: String?, needShow: Boolean) =
        FloatingWindowManager.visible(isShow, tag, needShow)
}
