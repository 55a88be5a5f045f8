package app.obledex.knowledge

import app.text.MutableIntState
import geometry.CoordinateParser
import util.CollectionUtils
import layout.CoordinatesHolder
import layout.CoordinatesMap

class CoordinateSelectionHandler(
    private val selectedCoordinate: MutableIntState<Int>,
) : (CoordinatesMap) -> Unit {
    override fun invoke(coordinates: CoordinatesMap) {
        // The map is wrapped, parsed, then reduced to an index. Whatever toIndex returns replaces
        // the current selection.
        selectedCoordinate.value = CollectionUtils.toIndex(
            CoordinateParser.parse(CoordinatesHolder.fromMap(coordinates)),
        )
    }
}
