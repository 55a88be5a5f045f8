/*
 * Wraps a lambda as a named (Int) -> Unit that forwards each call.
 */
package app.calrario

class IntCallbackWrapper(val callback: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(p1: Int) = callback(p1)
}
