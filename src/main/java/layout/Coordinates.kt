package layout

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

/** A laid-out node's coordinates (onGloballyPositioned's argument), as the page pieces name them. */
typealias CoordinatesMap = LayoutCoordinates

object CoordinatesHolder {
    /** The node's measured size. */
    fun extract(coordinates: CoordinatesMap): IntSize = coordinates.size

    /** extract under the name the training list's height handler calls. */
    fun fromMap(coordinates: CoordinatesMap): IntSize = extract(coordinates)
}
