package ui.paperinfo

import com.callalio.common.base.BaseActivity

/**
 * Calls [PaperInfoMainViewModel.onActivityAction] on [target] with the bound [activity].
 */
class ActivityActionLambda(
    private val target: PaperInfoMainViewModel,
    private val activity: BaseActivity
) : () -> Unit {
    /**
     * Each call forwards the same activity captured at construction.
     */
    override fun invoke() {
        target.onActivityAction(activity)
    }
}
