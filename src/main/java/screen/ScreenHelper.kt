package screen

import floatstate.ClickStateHolder

/** A page's float windows, by the page's tag. */
object ScreenHelper {
    /** Takes the page's float off the screen, for the page to lay it out again (after a rotation). */
    @JvmStatic
    fun refresh(tag: String?, force: Boolean) = ClickStateHolder.dismiss(tag, force)
}
