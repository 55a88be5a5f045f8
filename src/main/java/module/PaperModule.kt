package module

import api.ApiClient
import app.paper.api.PaperApiService

/** Provides the paper API for PaperViewModel's repository. */
class PaperModule {
    fun providePaperApi(): PaperApiService = ApiClient.create(PaperApiService::class.java)
}
