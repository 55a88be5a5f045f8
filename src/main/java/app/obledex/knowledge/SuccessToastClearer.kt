/*
 * Sets the view model's successToastWithIcon state to an empty string when invoked.
 */
package app.obledex.knowledge

import kotlin.jvm.functions.Function0

class SuccessToastClearer(val model: ObleDexTrainingViewModel) : Function0<Unit> {
    override fun invoke() {
        model.state.successToastWithIcon.value = ""
    }
}
