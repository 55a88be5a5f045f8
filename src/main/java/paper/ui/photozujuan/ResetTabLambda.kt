/*
 * Callback that reloads the host view model by calling refresh with 0.
 */
package paper.ui.photozujuan

class ResetTabLambda(
    private val host: PhotoRecordViewModel
) : () -> Unit {
    override fun invoke() {
        host.refresh(0)
    }
}
