/*
 * Callback that clears the question status data error by setting it to an empty string.
 */
package app.calrario

class ClearDataErrorAction(
    private val viewModel: CalraRioViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.quesStatus.dataError.value = ""
    }
}
