package listener

/** The do-nothing callback (its shared INSTANCE) under the name the dialogs' cancel buttons take it by. */
typealias DialogCancelListener = app.homework.callbacks.UnitAction2
