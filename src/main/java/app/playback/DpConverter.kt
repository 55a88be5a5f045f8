package app.playback

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** The question list's cards (app.ixrerix.QuestionItemContent) take their rounded shape from here. */
object DpConverter {
    fun cornerShape(radius: Dp): Shape = RoundedCornerShape(radius)
}
