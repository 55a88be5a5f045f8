/*
 * Zero-argument callback that opens the basket from the held context through the view model.
 */
package ui.paperinfo

import android.content.Context

internal class ContextAction(
    private val viewModel: PaperInfoMainViewModel,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.openBasket(context)
    }
}
