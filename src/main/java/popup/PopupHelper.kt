package popup

import android.widget.PopupWindow

/** A shown popup window, as the album detail's close tap (app.paper.ui.EliteDetailClickListener) dismisses it. */
class PopupHelper(private val window: PopupWindow) {
    fun dismiss() = window.dismiss()
}
