/*
 * Calls the callback with base when it is positive and null otherwise, plus the holder's current
 * string.
 */
package app.calrario

import app.text.StateHolder

class NullableIdCallback(
    private val callback: (Int?, String) -> Unit,
    private val base: Int,
    private val offset: StateHolder<String>
) : () -> Unit {
    override fun invoke() {
        // The holder's value is read at call time, not at construction, so base 0 or -1 passes
        // null.
        callback(if (base > 0) base else null, offset.value)
    }
}
