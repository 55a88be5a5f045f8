/*
 * Callback that opens the basket through the view model using the captured context.
 */
package app.paper.parallel

import android.content.Context

class ContextLambda(private val viewModel: ParallelPaperViewModel, private val context: Context) : () -> Unit {
    override fun invoke() {
        viewModel.openBasket(context)
    }
}
