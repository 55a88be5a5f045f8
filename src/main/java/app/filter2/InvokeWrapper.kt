/*
 * Wraps a no-argument block as a function object; each invoke runs it.
 */
package app.filter2

internal class InvokeWrapper(val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }
}
