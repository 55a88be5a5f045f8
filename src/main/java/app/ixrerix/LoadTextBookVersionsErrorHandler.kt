package app.ixrerix

/** Error handler of the [loadTextBookVersions] flow: stores the error message. */
internal class LoadTextBookVersionsErrorHandler(
    private val viewModel: InspectionScopeViewModel,
) {
    suspend operator fun invoke(error: Throwable) {
        // A null message is stored as an empty string.
        viewModel.lastVersionId.value = error.message ?: ""
    }
}
