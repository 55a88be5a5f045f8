package layout

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

object CoordinatesHolder {
    /** The node's measured size. */
    fun extract(coordinates: LayoutCoordinates): IntSize = coordinates.size

    /** extract under the name the training list's height handler calls. */
    fun fromMap(coordinates: LayoutCoordinates): IntSize = extract(coordinates)
}
