/*
 * An empty () -> Unit for callers that need an action doing nothing.
 */
package classlist.action

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
