/*
 * Inflates the recommend item layout with no parent and returns its root view.
 */
package app.calrario

import android.content.Context
import android.view.View

object ContextLayoutInflater : (Context) -> View {

    override fun invoke(context: Context): View {
        return View.inflate(context, R.layout.item_screening_sub_paper_recommend, null)
    }
}
