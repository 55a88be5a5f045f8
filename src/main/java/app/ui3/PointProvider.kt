/*
 * Shared factory that returns a new Point at (0, 0) on every invocation.
 */
package app.ui3

import android.graphics.Point

object PointProvider:() -> Point? {
    override fun invoke(): Point {
        return Point()
    }
}
