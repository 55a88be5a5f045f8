/*
 * Callback that clears the success toast text in the view model's overall status.
 */
package app.calrario

class ClearSuccessToastAction(
    private val viewModel: CalraRioViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.quesStatusAll.successToastWithIcon.value = ""
    }
}
