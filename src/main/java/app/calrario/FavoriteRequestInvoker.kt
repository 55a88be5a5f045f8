/*
 * When invoked, sends an uncollect-question request for the given type and id and hands the reply
 * to FavoriteResultHandler with the view model and question id.
 */
package app.calrario

import api.ApiClient
import app.paper.api.PaperApiService

class FavoriteRequestInvoker(
    private val type: String,
    private val id: String,
    private val viewModel: CalraRioViewModel,
    private val questionId: Int?
) : () -> Unit {
    override fun invoke() {
        ApiClient.instance.create(PaperApiService::class.java)
            .uncollectQuestion(type, id)
            .enqueue(FavoriteResultHandler(viewModel, questionId))
    }
}
