package a1

import app.callback.BasketClickCallback
import app.dialog.ClickAction

/** A dialog's button that only closes it. */
object DialogAnimation {
    @JvmField
    val DEFAULT: BasketClickCallback = ClickAction.DEFAULT_CLICK
}
