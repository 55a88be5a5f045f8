/*
 * Singleton zero-argument callback that does nothing when invoked, holding no state.
 */
package ui.paperinfo

internal object NoOpActionFive : Function0<Unit> {
    override fun invoke() { Unit }
}
