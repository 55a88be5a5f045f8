/*
 * Writes the node's root-relative bounds into host on each call, so composables reading that state
 * get the latest position.
 */
package app.ixrerix

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

internal class LayoutCoordinatesAction(val host: MutableState<Rect>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        host.value = coordinates.boundsInRoot()
    }
}
