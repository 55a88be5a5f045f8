/*
 * Adapts a plain lambda to a Function0 class that runs it when invoked.
 */
package app.filter2

class InvokeCallback(private val callback: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
