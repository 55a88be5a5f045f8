/*
 * Sets the view model's toastMessage state to an empty string on each call.
 */
package app.obledex.knowledge

import kotlin.jvm.functions.Function0

class TextClearAction(val model: ObleDexTrainingViewModel) : Function0<Unit> {
    override fun invoke() {
        model.toastMessage.value = ""
    }
}
