package closeevent

/** The screen-closing event (app.util9.Placeholder) under the name the code check screen imports it by. */
typealias FinishEvent = app.util9.Placeholder
