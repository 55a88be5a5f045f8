package runtime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.calrario.ChapterItemComposable

/** A row's content as the bank's filter row hands it to its lazy row ([key] and [tracked] are the compiler's). */
object ComposableLambdaFactory {
    fun composableLambda(key: Int, tracked: Boolean, block: ChapterItemComposable): @Composable LazyItemScope.(Int) -> Unit =
        { block(this, it) }
}
