/*
 * Shows a two-option popup whose texts come from the first two list entries, so the list needs at
 * least two. Each option row gets its own click listener, and showAsDropDown shifts the popup left
 * of the anchor by a computed offset.
 */
package app.ui.listener2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.click2.ClickActionListener
import app.ui.listener.DispatchClickListener

class TwoOptionPopup(
    context: Context,
    list: ArrayList<String>,
    val onSelect: (Int) -> Unit
) : PopupWindow(context) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_two_option_layout, null, false)
        view.findViewById<TextView>(R.id.option_top).text = list[DEFAULT_INDEX]
        view.findViewById<TextView>(R.id.option_bottom).text = list[1]

        isOutsideTouchable = true
        isFocusable = true
        isClippingEnabled = false
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        contentView = view

        view.findViewById<View>(R.id.option_top_layout).setOnClickListener(ClickActionListener(this, 13))
        view.findViewById<View>(R.id.option_bottom_layout).setOnClickListener(DispatchClickListener(this, 7))
    }

    override fun showAsDropDown(anchor: View?) {
        var offsetX = 0
        contentView?.let { view ->
            view.measure(-1, -1)
            // offsetX is the content width minus a dimension resource minus half the anchor width.
            // With content 300, dimension 40 and anchor 100 it is 300 - 40 - 50 = 210, so the
            // popup opens 210 pixels left of its default spot under the anchor.
            offsetX = view.measuredWidth - view.context.resources.getDimension(R.dimen.graffiti_popup_default_x).toInt() - (anchor?.measuredWidth ?: 0) / 2
        }
        showAsDropDown(anchor, -offsetX, 0)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/** Hands the chosen option to the popup's [TwoOptionPopup.onSelect] callback. */
fun ((Int) -> Unit).selectOption(option: Int) = invoke(option)
