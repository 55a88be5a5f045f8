package support

/** The paper detail's question source under the name PaperDetailFragment imports it by. */
typealias PaperQuesSource = app.callback.DispatchingListener
