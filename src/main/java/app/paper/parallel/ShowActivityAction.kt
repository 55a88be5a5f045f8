/*
 * No-argument action that asks the view model to show the stored activity.
 */
package app.paper.parallel

import com.callalio.common.base.BaseActivity

internal class ShowActivityAction(
    private val viewModel: ParallelPaperViewModel,
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() = viewModel.showActivity(activity)
}
