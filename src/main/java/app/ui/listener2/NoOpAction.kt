/*
 * Does nothing when invoked and fills any slot that needs a () -> Unit.
 */
package app.ui.listener2

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
