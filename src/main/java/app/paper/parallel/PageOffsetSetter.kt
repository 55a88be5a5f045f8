/*
 * Layout callback that turns the received coordinates into an Int through extract, parse and
 * toOffset, then stores it in the shared state so readers of that state see the new value.
 */
package app.paper.parallel

import geometry.CoordinateParser
import androidx.compose.runtime.MutableState
import layout.CoordinatesHolder
import androidx.compose.ui.layout.LayoutCoordinates
import util.CollectionUtils

class PageOffsetSetter(private val state: MutableState<Int>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        state.value = CollectionUtils.toOffset(CoordinateParser.parse(CoordinatesHolder.extract(coordinates)))
    }
}
