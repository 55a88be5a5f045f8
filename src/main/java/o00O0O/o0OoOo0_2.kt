package o00O0O

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

/** Compose's LayoutCoordinatesKt under the scrambled name the compiled pieces import: a node's place in the root. */
object o0OoOo0_2 {
    fun OooO0o(coordinates: LayoutCoordinates): Offset = coordinates.positionInRoot()
}
