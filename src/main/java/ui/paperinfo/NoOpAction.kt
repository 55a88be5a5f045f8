/*
 * Zero-argument callback whose invocation has no effect; a single shared object.
 */
package ui.paperinfo

internal object NoOpAction : Function0<Unit> {
    override fun invoke() { Unit }
}
