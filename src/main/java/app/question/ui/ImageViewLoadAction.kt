/*
 * A shared ImageView callback whose invocation leaves the view untouched.
 */
package app.question.ui

import android.widget.ImageView

object ImageViewLoadAction : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
    }
}
