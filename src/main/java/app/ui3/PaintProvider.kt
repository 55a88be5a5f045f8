/*
 * Shared factory that returns a new default Paint on every invocation.
 */
package app.ui3

import android.graphics.Paint

object PaintProvider:() -> Paint? {
    override fun invoke(): Paint {
        return Paint()
    }
}
