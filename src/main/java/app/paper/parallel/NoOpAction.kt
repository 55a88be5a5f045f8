/*
 * A shared callback that does nothing, for places that require an action.
 */
package app.paper.parallel

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
