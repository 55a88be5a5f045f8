/*
 * Wraps a callback as a no-argument function that simply runs it.
 */
package app.ixrerix

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {

    override fun invoke() {
        callback.invoke()
    }
}
