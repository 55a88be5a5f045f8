/*
 * A singleton function that accepts an Offset and discards it, with no effect.
 */
package app.ixrerix

import androidx.compose.ui.geometry.Offset

object LongFieldReader : (Offset) -> Unit {
    override fun invoke(coordinateParser: Offset) {

    }
}
