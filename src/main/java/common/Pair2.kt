package common

import app.paper.api.PaperApiService
import app.paper.repository.PaperRepository
import javax.inject.Provider as Supplier

/** Builds the paper repository from the supplied paper API (the module and kind only select it). */
class Pair2(module: Any, private val apiProvider: Supplier<PaperApiService>, kind: Int) : Supplier<PaperRepository> {
    override fun get(): PaperRepository = PaperRepository(apiProvider.get())
}
