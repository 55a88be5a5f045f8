package paper.ui.photozujuan

/**
 * Callback with no arguments that asks the record view model to refresh with flag 1.
 */
class PageSwitchAction(private val viewModel: PhotoRecordViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.refresh(1)
    }
}
