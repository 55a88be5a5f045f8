/*
 * Callback that calls addAllToBasket on the view model with the captured activity.
 */
package app.paper.parallel

import com.callalio.common.base.BaseActivity

class ActivityLambda(private val viewModel: ParallelPaperViewModel, private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        viewModel.addAllToBasket(activity)
    }
}
