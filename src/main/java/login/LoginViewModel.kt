package login

import app.paper.api.PaperApiService
import module.PaperModule
import javax.inject.Provider as Supplier

/** Supplies the module's paper API to PaperViewModel's repository (the kind only selects it). */
class LoginViewModel(private val module: PaperModule, kind: Int) : Supplier<PaperApiService> {
    override fun get(): PaperApiService = module.providePaperApi()
}
