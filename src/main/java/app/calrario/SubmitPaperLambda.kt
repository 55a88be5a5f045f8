/*
 * Queues a paper-detail request for the current subject and this id, with EliteRemoveResultHandler
 * handling the reply.
 */
package app.calrario

import api.ApiClient
import app.paper.api.PaperApiService

class SubmitPaperLambda(private val viewModel: CalraRioViewModel, private val id: Int) {

    operator fun invoke() {
        ApiClient.create(PaperApiService::class.java)
            .getPaperDetail(viewModel.getSubjectIdValue(), id.toString())
            .enqueue(EliteRemoveResultHandler(viewModel, id))
    }
}
