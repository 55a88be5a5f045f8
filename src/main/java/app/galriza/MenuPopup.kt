/*
 * Shows a small drop-down menu with cancel, report and delete entries, each wired to a listener
 * bound to this popup. onSelect is exposed both as a field and as getOnSelect() for those
 * listeners to call. showAsDropDown measures the content and shifts the menu left so that it ends
 * near the anchor's centre.
 */
package app.galriza

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.click.ClickDispatchListener
import app.click.ViewClickRouter
import app.ui.click2.ClickActionListener

class MenuPopup(
    context: Context,
    @JvmField
    val onSelect: (Int) -> Unit
) : PopupWindow(context) {
    fun getOnSelect() = onSelect

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_paper_menu, null, false)
        isOutsideTouchable = true
        isFocusable = true
        isClippingEnabled = false
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        this.setContentView(view)

        view?.apply {
            findViewById<View>(R.id.tv_menu_cancel).setOnClickListener(ClickActionListener(this@MenuPopup, 7))
            findViewById<View>(R.id.tv_paper_menu_report).setOnClickListener(ClickDispatchListener(this@MenuPopup, 29))
            findViewById<View>(R.id.tv_paper_menu_delete).setOnClickListener(ViewClickRouter(this@MenuPopup, 29))
        }
    }

    /**
     * The offset is the content width minus the x35 dimension minus half the anchor width. For
     * example, with content 400, x35 = 35 and anchor 100, xOff = 400 - 35 - 50 = 315. The menu
     * then starts 315 left of the anchor, so its right edge falls 35 past the anchor's centre. A
     * missing content view gives offset 0.
     */
    override fun showAsDropDown(v: View?) {
        // 计算水平偏移
        val contentView = getContentView()
        val xOff = contentView?.run {
            measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val marginOff = context.resources.getDimension(R.dimen.x35).toInt()
            val widthOff = v?.measuredWidth ?: 0
            measuredWidth - marginOff - widthOff / 2
        } ?: 0
        super.showAsDropDown(v, -xOff, 0)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val ZERO: Int = 0
    }
}
