/*
 * Turns each layout pass's coordinates into an index through CoordinatesHolder.fromMap,
 * CoordinateParser.parse and CollectionUtils.toIndex, then stores it in the MutableState so
 * Compose readers recompose.
 */
package app.obledex.knowledge

import androidx.compose.runtime.MutableState
import geometry.CoordinateParser
import util.CollectionUtils
import layout.CoordinatesHolder
import androidx.compose.ui.layout.LayoutCoordinates

class CoordinateSelectionHandler(
    private val selectedCoordinate: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        selectedCoordinate.value = CollectionUtils.toIndex(
            CoordinateParser.parse(CoordinatesHolder.fromMap(coordinates)),
        )
    }
}
