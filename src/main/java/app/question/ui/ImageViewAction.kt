/*
 * A shared callback that ignores the ImageView it receives.
 */
package app.question.ui

import android.widget.ImageView

object ImageViewAction : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
    }
}
