/*
 * Opens the basket through the view model, using the held context, when invoked.
 */
package app.paper.parallel

import android.content.Context

class ContextAction(
    private val viewModel: ParallelPaperViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        viewModel.openBasket(context)
    }
}
