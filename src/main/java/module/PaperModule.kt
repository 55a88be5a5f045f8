package module

import api.ApiClient
import app.paper.api.PaperApiService
import javax.inject.Provider as Supplier

/** Provides the paper API for PaperViewModel's repository. */
class PaperModule {
    fun providePaperApi(): PaperApiService = ApiClient.create(PaperApiService::class.java)

    /** Supplier of [providePaperApi], wrapped in a LazyProvider by the view model. */
    class ApiSupplier(private val module: PaperModule) : Supplier<PaperApiService> {
        override fun get(): PaperApiService = module.providePaperApi()
    }
}
