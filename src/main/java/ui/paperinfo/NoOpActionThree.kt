/*
 * Shared singleton callback with no arguments whose invoke has no effect.
 */
package ui.paperinfo

internal object NoOpActionThree : Function0<Unit> {
    override fun invoke() { Unit }
}
