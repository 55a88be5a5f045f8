/*
 * Fixes the first int of a two-int callback and converts each incoming number to Int.
 */
package app.calrario

class BoundIntCallback(
    private val callback: (Int, Int) -> Unit,
    private val arg0: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        callback(arg0, (value as Number).toInt())
    }
}
