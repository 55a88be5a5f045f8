package support

/** The paper detail's result combiner under the name PaperDetailFragment imports it by. */
typealias PaperResultCombiner = app.callback.CallbackDispatcher2
