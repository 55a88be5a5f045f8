/*
 * A shared singleton no-argument action that does nothing when invoked.
 */
package app.ui.listener

object DefaultUnitAction : () -> Unit {

    override fun invoke() {
    }
}
