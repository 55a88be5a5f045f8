/*
 * Empties the quesStatusAll success-with-icon toast text in the view model.
 */
package app.calrario

class ClearSuccessToastOtherLambda(
    private val vm: CalraRioViewModel,
) : () -> Unit {
    override fun invoke() {
        vm.quesStatusAll.successToastWithIcon.value = ""
    }
}
