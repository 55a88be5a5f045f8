/*
 * Shows a list of strings in a vertical list inside a popup opened at a given point. Row taps go
 * to ListItemClickHandler, and onSelectListener, also reachable as onItemSelected, takes a row
 * position. showAtLocation measures the content before showing, so the popup can be shifted left
 * of x when x is on the right half of the screen.
 */
package app.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ListItemClickHandler
import app.util.screenSize

class StringSelectPopupWindow(
    private val activity: FragmentActivity,
    private val items: List<String>
) : PopupWindow(activity) {

    var onSelectListener: ((position: Int) -> Unit)? = null
    /** onSelectListener under the name the row tap calls. */
    var onItemSelected by ::onSelectListener

    init {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.layout_traits, null, false)
        view?.findViewById<RecyclerView>(R.id.rv_traits)?.apply {
            layoutManager =
                LinearLayoutManager(context)
            adapter = StringListAdapter(items).apply {
                setOnItemClickListener(ListItemClickHandler(this@StringSelectPopupWindow, 2))
            }
        }
        isOutsideTouchable = true
        isFocusable = true
        isClippingEnabled = false
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        contentView = view
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // UNSPECIFIED specs give the content its natural width before it is shown. On a screen
        // 1080 wide, x 700 with width 300 opens at 400, while x 500 stays at 500.
        val width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(width, height)
        // Past the middle of the screen the popup opens to the left of x.
        super.showAtLocation(
            parent, gravity, if (x > screenSize(activity).x / 2) x - contentView.measuredWidth else x
            , y
        )
    }
}
