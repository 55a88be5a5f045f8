/*
 * Each invocation calls the view model's navigateToMain, passing the activity it was built with.
 */
package app.obledex.knowledge

import com.callalio.common.base.BaseActivity
import kotlin.jvm.functions.Function0

class ActivityAction(val model: ObleDexTrainingViewModel, val activity: BaseActivity) : Function0<Unit> {
    override fun invoke() {
        model.navigateToMain(activity)
    }
}
