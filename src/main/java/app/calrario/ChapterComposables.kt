package app.calrario

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Composable content used by the individual chapter screen.
 */
object ChapterComposables {

    // Draws nothing.
    var bodyComposable: @Composable () -> Unit = {}

    // Draws nothing.
    var listComposable: @Composable () -> Unit = {}

    /**
     * List item that shows the view built by [ChapterItemViewFactory].
     */
    var itemComposable: @Composable LazyItemScope.() -> Unit = {
        AndroidView(
            factory = ChapterItemViewFactory,
        )
    }
}
