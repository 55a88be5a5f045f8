/*
 * Supplies a fresh Point at (0, 0) each time it is invoked.
 */
package app.ui3

import android.graphics.Point

object PointProvider2 : () -> Point {
    override fun invoke(): Point {
        return Point();
    }
}
