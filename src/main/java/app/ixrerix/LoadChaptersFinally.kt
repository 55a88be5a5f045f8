/*
 * Clears the view model's loading flag when the chapter flow ends, whatever the cause.
 */
package app.ixrerix

class LoadChaptersFinally(
    private val viewModel: InspectionScopeViewModel
) {
    suspend fun invoke(cause: Throwable?) {// 加载状态false
        viewModel.setLoading(false)
    }
}
