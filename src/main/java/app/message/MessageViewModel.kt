package app.message

/** RiskViewModel under the name the first commit's files import it by. */
typealias MessageViewModel = app.viewmodel.RiskViewModel
