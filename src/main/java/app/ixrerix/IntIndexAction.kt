/*
 * Wraps an (Int) -> Unit callback in a named class and forwards each index to it unchanged.
 */
package app.ixrerix

class IntIndexAction(
    val callback: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        callback(index)
    }
}
