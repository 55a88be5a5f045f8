/*
 * A callback that does nothing, for places that need an action.
 */
package app.fragment.handlers

@Suppress("UNCHECKED_CAST")
object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
