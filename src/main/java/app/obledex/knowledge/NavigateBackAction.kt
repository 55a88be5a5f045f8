/*
 * Forwards a no-argument callback to the view model's navigateToMain, passing the held activity.
 */
package app.obledex.knowledge

import com.callalio.common.base.BaseActivity

class NavigateBackAction(
    private val viewModel: ObleDexTrainingViewModel,
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToMain(activity)
    }
}
