package tip

import android.content.Context
import android.widget.Toast

/** A tip shown as a toast for [duration]. */
object TipToast {
    fun make(context: Context, text: CharSequence, duration: Int): Toast = Toast.makeText(context, text, duration)
}
