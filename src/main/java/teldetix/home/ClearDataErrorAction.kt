/*
 * Invoking it resets paperStatus.dataError on the held view model to an empty string.
 */
package teldetix.home

class ClearDataErrorAction(
    private val stateHolder: TeldeTixHomeViewModel,
) : () -> Unit {
    override fun invoke() {
        stateHolder.paperStatus.dataError.value = ""
    }
}
