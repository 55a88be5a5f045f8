package paper.ui.photozujuan

/**
 * Callback with no arguments that calls the view model's loadMore with 0.
 */
class ReloadFirstPageAction(private val viewModel: PhotoRecordViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadMore(0)
    }
}
