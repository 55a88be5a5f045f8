/*
 * Callback that clears the school status data error text when invoked.
 */
package teldetix.home

class ClearDataErrorAction2(
    private val viewModel: TeldeTixHomeViewModel2
) : () -> Unit {
    override fun invoke() {
        viewModel.schoolStatus.dataError.value = ""
    }
}
