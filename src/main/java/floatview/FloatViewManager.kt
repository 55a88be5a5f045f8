package floatview

import floatwindow.FloatManager

/** The float windows by tag (FloatManager) under the name the paper detail page hides them by. */
object FloatViewManager {
    @JvmStatic
    fun setShowing(tag: String, showing: Boolean) = FloatManager.setVisible(tag, showing)

    /** ClickStateHolder.setFloatButtonVisible under the name the paper detail's operation dialog calls. */
    fun setVisible(isShow: Boolean, tag: String?, needShow: Boolean) = floatstate.ClickStateHolder.setFloatButtonVisible(isShow, tag, needShow)
}
