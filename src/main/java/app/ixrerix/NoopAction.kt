/*
 * A shared do-nothing callback; instance returns the object itself.
 */
package app.ixrerix

object NoopAction : () -> Unit {
    val instance: () -> Unit get() = this

    override fun invoke() {
        // Intentionally empty.
    }
}
