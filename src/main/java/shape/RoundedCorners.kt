package shape

import androidx.compose.foundation.shape.RoundedCornerShape

/** Compose's rounded shape, its corners [percent] of the shorter side, as the page chip calls it. */
object RoundedCorners {
    fun roundedCornerShape(percent: Int) = RoundedCornerShape(percent)
}
