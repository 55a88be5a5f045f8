/*
 * Empties the quesStatus success-with-icon toast text in the view model.
 */
package app.calrario

class ClearSuccessToastLambda(
    private val vm: CalraRioViewModel,
) : () -> Unit {
    override fun invoke() {
        vm.quesStatus.successToastWithIcon.value = ""
    }
}
