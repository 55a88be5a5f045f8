package app.obledex.knowledge

import androidx.compose.runtime.MutableState as MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates as CoordinatesMap

class CoordinateSelectionHandler(
    private val selectedCoordinate: MutableIntState<Int>,
) : (CoordinatesMap) -> Unit {
    override fun invoke(coordinates: CoordinatesMap) {
        // The laid-out height in pixels replaces the current value.
        selectedCoordinate.value = coordinates.size.height
    }
}
