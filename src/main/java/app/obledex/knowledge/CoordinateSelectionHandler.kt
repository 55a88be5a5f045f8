package app.obledex.knowledge

import app.text.MutableIntState
import layout.CoordinatesMap

class CoordinateSelectionHandler(
    private val selectedCoordinate: MutableIntState<Int>,
) : (CoordinatesMap) -> Unit {
    override fun invoke(coordinates: CoordinatesMap) {
        // The laid-out height in pixels replaces the current value.
        selectedCoordinate.value = coordinates.size.height
    }
}
