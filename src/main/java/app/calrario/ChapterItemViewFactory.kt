package app.calrario

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/** Inflates R.layout.item_chapter_level1 without attaching it to a parent. */
object ChapterItemViewFactory : (Context) -> View {
    /**
     * A null parent means the root element's layout_ attributes are not applied.
     */
    override fun invoke(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.item_chapter_level1, null, false)
}
