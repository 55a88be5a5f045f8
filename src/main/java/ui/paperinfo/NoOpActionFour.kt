/*
 * Zero-argument callback object; calling it changes nothing and returns Unit.
 */
package ui.paperinfo

internal object NoOpActionFour : Function0<Unit> {
    override fun invoke() { Unit }
}
