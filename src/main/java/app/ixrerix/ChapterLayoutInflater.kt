/*
 * Inflates the LaTeX stem layout as a detached view, serving as a (Context) -> View factory.
 */
package app.ixrerix

import android.content.Context
import android.view.LayoutInflater
import android.view.View

object ChapterLayoutInflater : (Context) -> View {
    override fun invoke(
        context: Context
    ): View = LayoutInflater.from(context).inflate(
        R.layout.latex_stem_display_view,
        null,
        false
    )
}
