package app.pipeline

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import composables.Composables

/**
 * Material's circular progress indicator as compiled code calls it: bit n of [defaults] leaves the n-th argument to
 * its default. Material 1.0's indicator has no track colour or stroke cap ([backgroundColor], [strokeCap]).
 */
object LoadingIndicator {
    @Suppress("UNUSED_PARAMETER")
    fun draw(
        modifier: Modifier?, color: Color, strokeWidth: Float, backgroundColor: Long, strokeCap: Int,
        composer: Composer, changed: Int, defaults: Int
    ) = Composables.call(composer, changed) {
        fun given(index: Int) = (defaults and (1 shl index)) == 0
        CircularProgressIndicator(
            if (given(0) && modifier != null) modifier else Modifier,
            if (given(1)) color else MaterialTheme.colors.primary,
            if (given(2)) strokeWidth.dp else ProgressIndicatorDefaults.StrokeWidth
        )
    }
}
