/*
 * Layout callback that writes the node's vertical window offset into shared Compose state, so
 * readers of that state recompose.
 */
package ui.paperinfo

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import kotlin.math.roundToInt

import androidx.compose.runtime.MutableState

internal class CoordinatesAction(
    private val coordinatesState: MutableState<Int>,
) : Function1<LayoutCoordinates, Unit> {
    /**
     * roundToInt rounds halves up, so 12.5f stores 13.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        // Stores the rounded position taken from the layout coordinates
        coordinatesState.value =
            coordinates.positionInWindow().y.roundToInt()
    }
}
