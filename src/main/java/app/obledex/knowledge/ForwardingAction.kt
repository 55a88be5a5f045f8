/*
 * Wraps a lambda as a Function0 object whose invoke just calls it.
 */
package app.obledex.knowledge

class ForwardingAction(val callback: () -> Unit): Function0<Unit> {
    override fun invoke() = callback()
}
