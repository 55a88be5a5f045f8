package views

import android.view.View
import com.google.android.material.internal.ViewUtils

/** Material's view elevation helper, as app.compose.util.ComposeUtils calls it. */
object ViewElevation {
    /** The sum of the elevations of the view's parents. */
    fun parentAbsoluteElevation(view: View) = ViewUtils.getParentAbsoluteElevation(view)
}
