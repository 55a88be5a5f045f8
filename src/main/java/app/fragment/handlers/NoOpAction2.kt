/*
 * Action that does nothing when invoked, for callers needing a Function0.
 */
package app.fragment.handlers

object NoOpAction2 : Function0<Unit> {
    override fun invoke() {}
}
