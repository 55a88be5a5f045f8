/*
 * A parameterless function that does nothing when invoked, for places that require an action.
 */
package app.ui.click

/** 无操作 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
