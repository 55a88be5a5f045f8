/*
 * Supplies a value chosen by type code: 0 gives true, and any other code gives a new Point at (0,
 * 0).
 */
package app.ui3

import android.graphics.Point

class ValueProvider(private val type: Int) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                true
            }

            else -> {
                Point()
            }
        }
    }

    companion object {
        val BOOLEAN_PROVIDER = ValueProvider(0)
        val POINT_PROVIDER = ValueProvider(1)
    }

}
