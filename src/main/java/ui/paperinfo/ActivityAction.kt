/*
 * Zero-argument callback asking the view model to navigate the held activity to main.
 */
package ui.paperinfo

import com.callalio.common.base.BaseActivity

internal class ActivityAction(
    private val viewModel: PaperInfoMainViewModel,
    private val activity: BaseActivity,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateToMain(activity)
    }
}
