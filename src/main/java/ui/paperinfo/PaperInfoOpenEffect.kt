package ui.paperinfo

/**
 * Side effect run once when the paper info page opens.
 */
class PaperInfoOpenEffect(
    val viewModel: PaperInfoMainViewModel
) {
    /**
     * Suspend so it can run inside a LaunchedEffect.
     */
    suspend operator fun invoke() {
        // Called once per page entry, because the caller keys the effect on Unit.
        viewModel.generatePaper()
    }
}
