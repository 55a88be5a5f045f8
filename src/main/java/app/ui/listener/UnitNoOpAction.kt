/*
 * Shared no-op callback, used where a dialog button needs no action.
 */
package app.ui.listener

object UnitNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
