/*
 * Zero-argument callback that forwards each call to filterModel.addAllToBasket, passing the
 * captured activity.
 */
package ui.paperinfo

import com.callalio.common.base.BaseActivity

internal class ActivityActionLambda(
    private val filterModel: PaperInfoFilterModel,
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        filterModel.addAllToBasket(activity)
    }
}
