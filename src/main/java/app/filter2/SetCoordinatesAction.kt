/*
 * Layout callback that stores a node's top edge, in root coordinates rounded to whole pixels, in a
 * state. For example, y 123.6 is stored as 124.
 */
package app.filter2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.math.roundToInt

private class SetCoordinatesAction(
    private val coordinatesState: MutableState<Int>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        coordinatesState.value = coordinates.positionInRoot().y.roundToInt()
    }
}
