/*
 * Wraps a no-argument action as a Function0 that only runs it.
 */
package ui.paperinfo

internal class InvokeLambda(
    private val action: () -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        action()
    }
}
