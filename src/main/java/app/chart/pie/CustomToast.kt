package app.chart.pie

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/** A short toast of a message with an icon before it, moved by the offsets from the centre. */
object CustomToast {
    @JvmStatic
    fun show(context: Context, iconId: Int, message: String?, xOffset: Int, yOffset: Int) {
        val text = TextView(context)
        text.text = message
        text.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
        val toast = Toast(context)
        @Suppress("DEPRECATION")
        toast.view = text
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, xOffset, yOffset)
        toast.show()
    }
}
