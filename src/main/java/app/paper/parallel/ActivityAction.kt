/*
 * Wraps navigation to the main screen, for the held activity, as a no-argument callback.
 */
package app.paper.parallel

import com.callalio.common.base.BaseActivity

class ActivityAction(
    private val viewModel: ParallelPaperViewModel,
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToMain(activity)
    }
}
