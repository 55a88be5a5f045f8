/*
 * Zero-argument callback that asks the view model to open the basket for the held context.
 */
package ui.paperinfo

import android.content.Context

internal class ContextCallback(
    private val viewModel: PaperInfoMainViewModel,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.openBasket(context)
    }
}
