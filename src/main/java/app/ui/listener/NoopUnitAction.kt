/*
 * A singleton no-argument action that does nothing when invoked.
 */
package app.ui.listener

object NoopUnitAction : () -> Unit {

    override fun invoke() {
        // intentionally empty
    }
}
