package app.message

/** RiskViewModel under the name its callers import it by. */
typealias MessageViewModel = app.viewmodel.RiskViewModel
