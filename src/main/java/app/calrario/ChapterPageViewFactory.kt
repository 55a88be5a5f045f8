package app.calrario

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * Inflates R.layout.activity_individual_chapter without attaching it to a parent.
 */
object ChapterPageViewFactory : (Context) -> View {
    /**
     * Same here: with a null parent the root's layout_ attributes are ignored.
     */
    override fun invoke(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.activity_individual_chapter, null, false)
}
