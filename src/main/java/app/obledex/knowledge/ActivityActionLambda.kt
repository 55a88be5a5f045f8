/*
 * Wraps a call to the view model's activity action, with a fixed activity, as a no-argument
 * callback.
 */
package app.obledex.knowledge

import com.callalio.common.base.BaseActivity

class ActivityActionLambda(
    private val knowRelatedMalfunction: ObleDexTrainingViewModel,
    private val baseActivity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        knowRelatedMalfunction.onActivityAction(baseActivity)
    }
}
