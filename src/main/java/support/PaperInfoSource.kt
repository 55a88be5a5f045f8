package support

/** The paper detail's info source under the name PaperDetailFragment imports it by. */
typealias PaperInfoSource = app.callback.CallbackDispatcher
