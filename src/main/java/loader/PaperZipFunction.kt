package loader

/** The album detail's zip step (CallbackDispatcher2, kind 13) under the name EliteDetailActivity imports it by. */
typealias PaperZipFunction = app.callback.CallbackDispatcher2
