package app.ixrerix

import kotlinx.coroutines.flow.catch

suspend fun InspectionScopeViewModel.loadTextBookVersions(textBookId: Int) {
    // catch handles upstream errors only; exceptions thrown by the collector still propagate.
    paperRepository.getTextBookVersions(textBookId.toString())
        .catch { LoadTextBookVersionsErrorHandler(this@loadTextBookVersions)(it) }
        .collect(LoadTextBookVersionsCollector(this))
}
