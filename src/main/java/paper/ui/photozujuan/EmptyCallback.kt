/*
 * Callback that takes no arguments and does nothing when invoked.
 */
package paper.ui.photozujuan

object EmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
