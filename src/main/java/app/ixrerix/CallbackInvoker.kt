/*
 * Wraps a no-argument callback so that invoking this object calls it.
 */
package app.ixrerix

class CallbackInvoker(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
