/*
 * Empties the eliteStatus success-with-icon toast text in the view model.
 */
package app.calrario

class ClearSuccessToastAltLambda(
    private val vm: CalraRioViewModel,
) : () -> Unit {
    override fun invoke() {
        vm.eliteStatus.successToastWithIcon.value = ""
    }
}
