/*
 * Zero-argument callback object that returns Unit without any side effect.
 */
package ui.paperinfo

internal object NoOpActionTwo : Function0<Unit> {
    override fun invoke() { Unit }
}
