package floatview

import floatwindow.FloatManager

/** The float windows by tag (FloatManager) under the name the paper detail page hides them by. */
object FloatViewManager {
    @JvmStatic
    fun setShowing(tag: String, showing: Boolean) = FloatManager.setVisible(tag, showing)
}
