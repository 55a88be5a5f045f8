/*
 * Each invocation stops the view model's audio, passing it the view model's own audio status.
 */
package app.obledex.knowledge

import kotlin.jvm.functions.Function0

class ClearCollectAction(val model: ObleDexTrainingViewModel) : Function0<Unit> {
    override fun invoke() {
        model.stopAudio(model.audioStatus)
    }
}
