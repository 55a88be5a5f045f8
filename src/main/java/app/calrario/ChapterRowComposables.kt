package app.calrario

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/**
 * List item content for the individual chapter screen.
 */
object ChapterRowComposables {

    /**
     * List item that shows the view built by [ChapterPageViewFactory].
     */
    var rowComposable: @Composable LazyItemScope.() -> Unit = {
        AndroidView(
            factory = ChapterPageViewFactory,
        )
    }
}
