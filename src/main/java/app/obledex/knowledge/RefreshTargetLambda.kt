/*
 * Wraps the view model's paper generation as a no-argument callback object.
 */
package app.obledex.knowledge

class RefreshTargetLambda(
    private val knowRelatedMalfunction: ObleDexTrainingViewModel
) : () -> Unit {
    override fun invoke() {
        knowRelatedMalfunction.generatePaper()
    }
}
